package com.lanlalin.indiegame.web;

import android.content.Context;

import com.lanlalin.common.base.web.OnResponseListener;

import rx.functions.Action0;

/**
 * Retry action that reloads one shop page. The ints are passed on by position in getShopList's
 * order: type filter, page number, page size. Keep that order when adding fields.
 */
final class RetryShopListAction implements Action0 {
    private final Context context;
    private final long shopType;
    private final int page;
    private final int pageNum;
    private final int pageSize;
    private final OnResponseListener listener;

    private RetryShopListAction(Context context, long shopType, int page, int pageNum, int pageSize, OnResponseListener listener) {
        this.context = context;
        this.shopType = shopType;
        this.page = page;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.listener = listener;
    }

    public static Action0 create(Context context, long shopType, int page, int pageNum, int pageSize, OnResponseListener listener) {
        return new RetryShopListAction(context, shopType, page, pageNum, pageSize, listener);
    }

    @Override
    public void call() {
        ShopWebApi.retryShopList(context, shopType, page, pageNum, pageSize, listener);
    }
}
