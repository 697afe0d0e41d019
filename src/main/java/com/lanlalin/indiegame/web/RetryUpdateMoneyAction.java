/*
 * Repeats PayWebApi.updateMoney with the stored context and listener.
 */
package com.lanlalin.indiegame.web;

import android.content.Context;

import com.lanlalin.common.base.web.OnResponseListener;

import rx.functions.Action0;

final class RetryUpdateMoneyAction implements Action0 {
    private final OnResponseListener listener;
    private final Context context;

    private RetryUpdateMoneyAction(Context context, OnResponseListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static Action0 create(Context context, OnResponseListener listener) {
        return new RetryUpdateMoneyAction(context, listener);
    }

    @Override
    public void call() {
        // updateMoney checks loggedIn on every call, so a retry after logout sends no request and
        // the listener gets no callback from it.
        PayWebApi.retryUpdateMoney(context, listener);
    }
}
