/*
 * Stores one message id with its sent time; TeamUIMessageDao maps messageId to the MESSAGE_ID
 * primary key and sentTime to SENT_TIME, and rebuilds objects through the two-argument
 * constructor.
 */
package com.lanlalin.greendao.entity;

public class TeamUIMessage {

    private int messageId;
    private long sentTime;

    public TeamUIMessage() {
    }

    public TeamUIMessage(int messageId, long sentTime) {
        this.messageId = messageId;
        this.sentTime = sentTime;
    }


    public int getMessageId() {
        return messageId;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }
}
