/*
 * Checks a password form locally and sends it through UserWebApi only when every check passes,
 * reporting each outcome with a toast. changePassword tests the old and new passwords for null and
 * for a six-character minimum, and tests the confirmation for a match. setPassword runs the same
 * checks on its single password. Each failed check shows its toast and returns, so at most one
 * error appears and nothing is sent.
 */
package com.lanlalin.indiegame.view.fragment.setpassword;

import android.app.Activity;
import android.content.Context;

import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.utils.HttpUtils;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.utils.ToastUtils2;
import com.lanlalin.indiegame.entity.ChangePasswordForm;
import com.lanlalin.indiegame.entity.SetPasswordForm;
import com.lanlalin.indiegame.model.AccountViewModel;
import com.lanlalin.indiegame.web.UserWebApi;

public class PasswordSubmitter {

    public void changePassword(final Context context, ChangePasswordForm form) {
        // The null checks must come first, because the length and equals calls below would throw
        // NullPointerException on a null password.
        if (form.getOldPassword() == null) {
            ToastUtils2.showErrorToast(context, R.string.change_password_old_empty);
            return;
        }

        if (form.getNewPassword() == null) {
            ToastUtils2.showErrorToast(context, R.string.change_password_new_empty);
            return;
        }

        // Six characters is the minimum for both passwords: with old "abc123" and new "abc12", the
        // length is 5 < 6, so the short-password toast shows.
        if (form.getOldPassword().length() < 6 || form.getNewPassword().length() < 6) {
            ToastUtils2.showErrorToast(context, R.string.account_password_less_6);
            return;
        }

        // This compares from the new password, so a null confirmation makes equals return false
        // and shows the mismatch toast instead of throwing.
        if (!form.getNewPassword().equals(form.getConfirmPassword())) {
            ToastUtils2.showErrorToast(context, R.string.account_password_not_compare);
            return;
        }

        UserWebApi.modifyPassword(context, form, new OnResponseListener() {
            @Override
            public void onError(int code, String message) {
                // 108: the old password was rejected
                if (code == 108) {
                    ToastUtils2.showErrorToast(context, R.string.change_password_wrong);
                } else {
                    // Any other error code is formatted into the generic connect-error string so
                    // the user sees the number.
                    ToastUtils2.showErrorToast(context, context.getString(R.string.connect_error_code, code));
                }
            }

            @Override
            public void onServerError(int code) {
                // This path covers server-level failures, as distinct from onError's coded errors;
                // the message comes from HttpUtils for the given code.
                ToastUtils2.showErrorToast(context, HttpUtils.getHttpErrorMsg(context, code));
            }

            @Override
            public void onSuccess(Object result) {
                // After this toast, finish casts context to Activity, so the caller must pass an
                // Activity or the cast fails here.
                ToastUtils2.showSuccessToast(context, R.string.change_password_success);
                ((Activity) context).finish();
            }
        });
    }

    public void setPassword(final Context context, SetPasswordForm form) {
        if (form.getPassword() == null) {
            ToastUtils2.showErrorToast(context, R.string.account_confirm_password_empty);
            return;
        }

        // For example, "12345" has length 5, so it fails here even when the confirmation matches
        // it.
        if (form.getPassword().length() < 6) {
            ToastUtils2.showErrorToast(context, R.string.account_password_less_6);
            return;
        }

        // A null confirmation makes equals return false, so it is reported as a mismatch.
        if (!form.getPassword().equals(form.getConfirmPassword())) {
            ToastUtils2.showErrorToast(context, R.string.account_password_not_compare);
            return;
        }

        UserWebApi.setPassword(context, true, form, new OnResponseListener() {
            @Override
            public void onError(int code, String message) {
                ToastUtils2.showErrorToast(context, R.string.account_password_set_password_failed);
            }

            @Override
            public void onServerError(int code) {
                ToastUtils2.showErrorToast(context, HttpUtils.getHttpErrorMsg(context, code));
            }

            @Override
            public void onSuccess(Object result) {
                // The flag is set in memory before saveAccount runs, so the saved account records
                // that a password now exists.
                AccountViewModel.getInstance().hasPassword.set(true);
                AccountViewModel.saveAccount();
                ToastUtils2.showSuccessToast(context, R.string.account_password_set_password_success);
            }
        });
    }
}
