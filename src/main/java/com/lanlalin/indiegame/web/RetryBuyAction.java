/*
 * Holds the arguments of a ShopWebApi.buyDecorations call so the same purchase can be sent again;
 * buyDecorations passes an instance to HttpUtils.getRetryCommand, and call() re-enters through
 * retryBuyDecorations.
 */
package com.lanlalin.indiegame.web;

import android.content.Context;

import com.lanlalin.common.base.web.OnResponseListener;

import java.util.List;

import rx.functions.Action0;

final class RetryBuyAction implements Action0 {
    private final Context context;
    /**
     * Raw list handed on unchanged to buyDecorations, which expects Long decoration ids.
     */
    private final List decorationIds;
    private final OnResponseListener listener;

    private RetryBuyAction(Context context, List decorationIds, OnResponseListener listener) {
        this.context = context;
        this.decorationIds = decorationIds;
        this.listener = listener;
    }

    public static Action0 create(Context context, List decorationIds, OnResponseListener listener) {
        return new RetryBuyAction(context, decorationIds, listener);
    }

    @Override
    public void call() {
        ShopWebApi.retryBuyDecorations(context, decorationIds, listener);
    }
}
