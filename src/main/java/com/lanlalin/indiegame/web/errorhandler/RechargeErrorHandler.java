/*
 * Maps recharge error codes to error toasts. Only 5001 and 5002 produce one, and any other code is
 * ignored.
 */
package com.lanlalin.indiegame.web.errorhandler;

import android.content.Context;

import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.utils.ToastUtils2;

public class RechargeErrorHandler {

    public static void handleRechargeError(Context context, int errorCode) {
        switch (errorCode) {
            case 5001:
                ToastUtils2.showErrorToast(context, R.string.recharge_invalid_order);
                break;
            // Uses the same code and string as code 5002 in GoodErrorHandler, but shows a toast
            // instead of a dialog.
            case 5002:
                ToastUtils2.showErrorToast(context, R.string.good_invalid_good_id);
                break;
        }
    }

}
