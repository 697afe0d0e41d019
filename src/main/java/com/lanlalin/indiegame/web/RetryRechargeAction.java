/*
 * Stores the arguments of a PayWebApi.recharge call so the recharge request can be sent again
 * through retryRecharge when call() runs.
 */
package com.lanlalin.indiegame.web;

import android.content.Context;

import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.indiegame.entity.BuyParam;

import rx.functions.Action0;

final class RetryRechargeAction implements Action0 {
    private final Context context;
    /**
     * Same BuyParam reference that was given to recharge; changes made to it afterwards show up in
     * the retried request.
     */
    private final BuyParam param;
    private final OnResponseListener listener;

    private RetryRechargeAction(Context context, BuyParam param, OnResponseListener listener) {
        this.context = context;
        this.param = param;
        this.listener = listener;
    }

    public static Action0 create(Context context, BuyParam param, OnResponseListener listener) {
        return new RetryRechargeAction(context, param, listener);
    }

    @Override
    public void call() {
        PayWebApi.retryRecharge(context, param, listener);
    }
}
