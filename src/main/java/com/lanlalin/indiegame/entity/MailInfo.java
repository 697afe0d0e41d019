/*
 * Holds one mail message with its attachments, text, send time, status and type, and adds display
 * helpers: getContent indents the text, getDataText formats the send time, and
 * isReadHasAttachmentEmail tests status and attachments together. It is Serializable, so it can be
 * passed whole where Java serialization is used.
 */
package com.lanlalin.indiegame.entity;

import com.lanlalin.common.utils.DateUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 邮件信息
 */

public class MailInfo implements Serializable {
    private List<Attachment> attachment;
    private String content;
    private long id;
    private int index;
    private long sendDate;
    private int status;
    private String title;
    private int type;
    private boolean isFirst;

    public List<Attachment> getAttachment() {
        return attachment;
    }

    public String getContent() {
        // Always puts four spaces before the text; a null content gives "    null" because of Java
        // string concatenation.
        return "    " + content;
    }

    public String getDataText() {
        // Passes sendDate and the "MM/dd" pattern to DateUtils.timeStamp2Date, so the year is not
        // part of the result.
        return DateUtils.timeStamp2Date(sendDate, "MM/dd");
    }

    public boolean getFirst() {
        return isFirst;
    }

    public long getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public long getSendDate() {
        return sendDate;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isReadHasAttachmentEmail() {
        // True only when status is 1 and the attachment list is non-null and non-empty; a null
        // list short-circuits before size() is called.
        return status == 1 && attachment != null && attachment.size() != 0;
    }

    public void setAttachment(List<Attachment> attachment) {
        this.attachment = attachment;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setSendDate(long sendDate) {
        this.sendDate = sendDate;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String titleText(){
        return title;
    }
}
