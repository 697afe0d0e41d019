/*
 * Turns goods-related error codes into user feedback. Three codes open a NoticeDialog, two show an
 * error toast and also broadcast an intent, and unlisted codes produce no feedback.
 */
package com.lanlalin.indiegame.web.errorhandler;

import android.content.Context;
import android.content.Intent;

import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.utils.ToastUtils2;
import com.lanlalin.indiegame.view.dialog.NoticeDialog;

public class GoodErrorHandler {

    public static void handleGoodError(Context context, int errorCode) {
        switch (errorCode) {
            case 5002:
                //商品被删除或不存在
                new NoticeDialog(context).setTexts(null, context.getString(R.string.good_invalid_good_id), null).show();
                break;
            case 5004:
                //商品已经售完
                new NoticeDialog(context).setTexts(null, context.getString(R.string.good_is_sell_out), null).show();
                break;
            case 5006:
                //余额不足
                ToastUtils2.showErrorToast(context, R.string.diamond_not_enough);
                // The toast is followed by a broadcast with action receiver.money. Code 5007 below
                // sends the same broadcast.
                context.sendBroadcast(new Intent("receiver.money"));
                break;
            case 5007:
                //金币不足
                ToastUtils2.showErrorToast(context, R.string.gold_not_enough);
                context.sendBroadcast(new Intent("receiver.money"));
                break;
            case 5008:
                //该装备已拥有(购买)
                new NoticeDialog(context).setTexts(null, context.getString(R.string.good_have_clothes), null).show();
                break;
        }
    }

}
