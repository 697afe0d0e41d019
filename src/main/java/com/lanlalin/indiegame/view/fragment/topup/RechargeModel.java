/*
 * Thin pass-through that sends a recharge form to the pay web API; the result and any failure come
 * back only through the given response listener.
 */
package com.lanlalin.indiegame.view.fragment.topup;

import android.content.Context;

import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.indiegame.entity.BuyParam;
import com.lanlalin.indiegame.entity.RechargeEntity;
import com.lanlalin.indiegame.web.PayWebApi;

public class RechargeModel {
    public void recharge(Context context, BuyParam buyForm, OnResponseListener<RechargeEntity> responseListener){
        PayWebApi.recharge(context, buyForm, responseListener);
    }
}
