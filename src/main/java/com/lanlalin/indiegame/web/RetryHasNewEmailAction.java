/*
 * Captures a context and listener so a new-mail check can be repeated; call() forwards both to
 * MailWebApi.retryHasNewEmail.
 */
package com.lanlalin.indiegame.web;

import android.content.Context;

import com.lanlalin.common.base.web.OnResponseListener;

import rx.functions.Action0;

final class RetryHasNewEmailAction implements Action0 {
    private final OnResponseListener listener;
    private final Context context;

    private RetryHasNewEmailAction(Context context, OnResponseListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static Action0 create(Context context, OnResponseListener listener) {
        return new RetryHasNewEmailAction(context, listener);
    }

    @Override
    public void call() {
        // Hands over the listener captured at creation, not a new one.
        MailWebApi.retryHasNewEmail(context, listener);
    }
}
