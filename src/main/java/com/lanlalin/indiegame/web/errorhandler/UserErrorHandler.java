/*
 * Maps user and tribe error codes to feedback: five codes show an error toast, and 6001 opens a
 * ConfirmDialog instead. Unlisted codes fall through and show nothing.
 */
package com.lanlalin.indiegame.web.errorhandler;

import android.content.Context;

import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.utils.ToastUtils2;
import com.lanlalin.indiegame.view.dialog.ConfirmDialog;

public class UserErrorHandler {

    public static void handleUserError(Context context, int errorCode) {
        switch (errorCode) {
            case 7:
                ToastUtils2.showErrorToast(context, R.string.not_login);
                break;
            case 4003:
                ToastUtils2.showErrorToast(context, R.string.tribe_no_dress_info);
                break;
            case 4005:
                ToastUtils2.showErrorToast(context, R.string.user_no_dress_info);
                break;
            case 6001:
                // The dialog gets vip_level_not_enough as its first text and vip_pay_title as its
                // fourth. The two middle texts are null.
                new ConfirmDialog(context)
                        .setTexts(context.getString(R.string.vip_level_not_enough), null, null, context.getString(R.string.vip_pay_title))
                        .show();
                break;
            case 7006:
                ToastUtils2.showErrorToast(context, R.string.tribe_not_wear_no_clan);
                break;
            case 7008:
                ToastUtils2.showErrorToast(context, R.string.tribe_no_level);
                break;
        }
    }
}
