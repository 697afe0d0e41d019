/*
 * Feeds PayWebApi.getThirdPartPayList its product id and listener again through retryThirdPayList.
 */
package com.lanlalin.indiegame.web;

import android.content.Context;

import com.lanlalin.common.base.web.OnResponseListener;

import rx.functions.Action0;

/**
 * Retry action that fetches the third-party pay list again for the same product and listener.
 */
final class RetryThirdPayListAction implements Action0 {
    private final Context context;
    /**
     * Only the product id is stored; the region is split from CommonHelper.getLanguage() again on
     * each retry, so a language change in between alters the request.
     */
    private final String productId;
    private final OnResponseListener listener;

    private RetryThirdPayListAction(Context context, String productId, OnResponseListener listener) {
        this.context = context;
        this.productId = productId;
        this.listener = listener;
    }

    public static Action0 create(Context context, String productId, OnResponseListener listener) {
        return new RetryThirdPayListAction(context, productId, listener);
    }

    @Override
    public void call() {
        // Reaches getThirdPartPayList, which creates a fresh action for the next retry.
        PayWebApi.retryThirdPayList(context, productId, listener);
    }
}
