/*
 * Re-runs PayWebApi.getProducts with the stored context and listener; getProducts builds a new
 * instance for each request, so every retried request carries its own retry action.
 */
package com.lanlalin.indiegame.web;

import android.content.Context;

import com.lanlalin.common.base.web.OnResponseListener;

import rx.functions.Action0;

final class RetryProductsAction implements Action0 {
    private final Context context;
    private final OnResponseListener listener;

    private RetryProductsAction(Context context, OnResponseListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static Action0 create(Context context, OnResponseListener listener) {
        return new RetryProductsAction(context, listener);
    }

    @Override
    public void call() {
        // User id and account are read again inside getProducts at retry time.
        PayWebApi.retryGetProducts(context, listener);
    }
}
