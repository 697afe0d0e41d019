/*
 * Wraps one MailWebApi.retryAttachment call as an RxJava Action0. The context, mail id and
 * listener are fixed at creation, so the call can run later. Every invocation of call sends the
 * request again.
 */
package com.lanlalin.indiegame.web;

import android.content.Context;

import com.lanlalin.common.base.web.OnResponseListener;

import rx.functions.Action0;

final class RetryAttachmentAction implements Action0 {
    private final Context context;
    private final long mailId;
    private final OnResponseListener listener;

    /**
     * The constructor is private, so instances come only through create, which returns the plain
     * Action0 type.
     */
    private RetryAttachmentAction(Context context, long mailId, OnResponseListener listener) {
        this.context = context;
        this.mailId = mailId;
        this.listener = listener;
    }

    public static Action0 create(Context context, long mailId, OnResponseListener listener) {
        return new RetryAttachmentAction(context, mailId, listener);
    }

    @Override
    public void call() {
        // The same mailId and listener are passed back, so a retry reports to the original
        // caller.
        MailWebApi.retryAttachment(context, mailId, listener);
    }
}
