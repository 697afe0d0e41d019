/*
 * Maps numeric binding error codes to error toasts: the single static method looks the code up in
 * a switch and shows one string resource through ToastUtils2. The switch has no default, so any
 * code outside the seven listed cases shows nothing.
 */
package com.lanlalin.indiegame.web.errorhandler;

import android.content.Context;

import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.utils.ToastUtils2;

public class BindErrorHandler {

    /**
     * Each case shows exactly one toast and then breaks. For example, code 113 shows only
     * bind_email_has_bind, and code 108 shows nothing.
     */
    public static void handleBindError(Context context, int errorCode) {
        switch (errorCode) {
            case 107:
                ToastUtils2.showErrorToast(context, R.string.bind_phone_code_error);
                break;
            case 111:
                ToastUtils2.showErrorToast(context, R.string.bind_email_pattern_error);
                break;
            case 112:
                ToastUtils2.showErrorToast(context, R.string.bind_email_not_exist);
                break;
            case 113:
                ToastUtils2.showErrorToast(context, R.string.bind_email_has_bind);
                break;
            case 114:
                ToastUtils2.showErrorToast(context, R.string.bind_email_user_has_bind);
                break;
            case 115:
                ToastUtils2.showErrorToast(context, R.string.bind_email_never_bind_email);
                break;
            case 116:
                ToastUtils2.showErrorToast(context, R.string.change_password_email_not_bind);
                break;
        }
    }

}
