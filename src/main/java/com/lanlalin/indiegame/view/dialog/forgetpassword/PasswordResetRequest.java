/*
 * Checks an email locally and, if it passes, asks the user web API to send a password reset email.
 * Results are reported through toasts or the bind error handler. Nothing is returned; the request
 * outcome arrives only through the listener callbacks.
 */
package com.lanlalin.indiegame.view.dialog.forgetpassword;

import android.content.Context;

import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.utils.CommonHelper;
import com.lanlalin.common.utils.HttpUtils;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.utils.ToastUtils2;
import com.lanlalin.indiegame.web.UserWebApi;
import com.lanlalin.indiegame.web.errorhandler.BindErrorHandler;

/**
 * 重置密码请求
 *
 */
public class PasswordResetRequest{
    public void sendResetEmail(Context context, String email){
        // Only null is caught here; an empty string goes on to the pattern check.
        if (email == null) {
            ToastUtils2.showErrorToast(context, R.string.change_password_email_empty);
            return;
        }
        if (!CommonHelper.isEmail(email)) {
            ToastUtils2.showErrorToast(context, R.string.bind_email_pattern_error);
            return;
        }
        // Application error codes go to BindErrorHandler, while server-level codes become toast
        // text from HttpUtils.
        UserWebApi.resetPassword(context, email, new OnResponseListener() {
            @Override
            public void onError(int code, String message) {
                BindErrorHandler.handleBindError(context, code);
            }

            @Override
            public void onServerError(int code) {
                ToastUtils2.showErrorToast(context, HttpUtils.getHttpErrorMsg(context, code));
            }

            @Override
            public void onSuccess(Object result) {
                ToastUtils2.showSuccessToast(context, R.string.change_password_email_success);

            }
        });
    }
}
