package com.lanlalin.indiegame.web;

import android.content.Context;

import com.lanlalin.common.base.web.OnResponseListener;

import rx.functions.Action0;

/**
 * Retry action that reissues the mail attachment request for one id with the same context and
 * listener.
 */
final class RetryWithIdAction implements Action0 {
    private final Context context;
    private final long decorationId;
    private final OnResponseListener listener;

    private RetryWithIdAction(Context context, long decorationId, OnResponseListener listener) {
        this.context = context;
        this.decorationId = decorationId;
        this.listener = listener;
    }

    public static Action0 create(Context context, long decorationId, OnResponseListener listener) {
        return new RetryWithIdAction(context, decorationId, listener);
    }

    @Override
    public void call() {
        // The same decorationId and listener are passed back, so a retry reports to the original
        // caller.
        MailWebApi.retryAttachment(context, decorationId, listener);
    }
}
