/*
 * Remembers every argument of a ShopWebApi.getShopList call so call() asks for the same page
 * again; getShopList passes an instance to HttpUtils.getRetryCommand.
 */
package com.lanlalin.indiegame.web;

import android.content.Context;

import com.lanlalin.common.base.web.OnResponseListener;

import rx.functions.Action0;

final class RetryShopListAction implements Action0 {
    private final Context context;
    /**
     * Passed back as the type argument of getShopList.
     */
    private final long shopType;
    private final int typeFilter;
    /**
     * Fixed at creation: a retry of page 2 with size 20 requests page 2 with size 20 again,
     * whatever page the list has reached since.
     */
    private final int pageNumber;
    private final int pageSize;
    private final OnResponseListener listener;

    private RetryShopListAction(Context context, long shopType, int typeFilter, int pageNumber, int pageSize, OnResponseListener listener) {
        this.context = context;
        this.shopType = shopType;
        this.typeFilter = typeFilter;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
        this.listener = listener;
    }

    public static Action0 create(Context context, long shopType, int typeFilter, int pageNumber, int pageSize, OnResponseListener listener) {
        return new RetryShopListAction(context, shopType, typeFilter, pageNumber, pageSize, listener);
    }

    @Override
    public void call() {
        ShopWebApi.retryShopList(context, shopType, typeFilter, pageNumber, pageSize, listener);
    }
}
