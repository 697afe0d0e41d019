/*
 * Validates a SetPasswordForm and sets the password on the server, first creating an account when
 * the dialog is not in account-safe mode. validateAndSubmit shows a toast on the first failed
 * check. Otherwise accountSafe picks either sendPasswordSet directly or createAccount, which
 * renews the token, refills AccountViewModel and then calls sendPasswordSet with the new user id.
 * Only a successful password request broadcasts token.login.success and cancels the dialog;
 * failures leave it open with a toast.
 */
package com.lanlalin.indiegame.view.dialog.password;

import android.app.Dialog;
import android.content.Context;

import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.entity.AuthTokenResponse;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.common.utils.HttpUtils;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.utils.ToastUtils2;
import com.lanlalin.indiegame.entity.SetPasswordForm;
import com.lanlalin.indiegame.model.AccountViewModel;
import com.lanlalin.indiegame.web.UserWebApi;

public class PasswordSetRequester {
    public void validateAndSubmit(final Context context, final Dialog dialog, final SetPasswordForm form, final boolean accountSafe) {
        // A null password is reported with the confirm-password-empty message. A null confirm
        // password fails the equals check below and is reported as a mismatch.
        if (form.getPassword() == null) {
            ToastUtils2.showErrorToast(context, R.string.account_confirm_password_empty);
        } else if (form.getPassword().length() < 6) {
            ToastUtils2.showErrorToast(context, R.string.account_password_less_6);
        } else if (!form.getPassword().equals(form.getConfirmPassword())) {
            ToastUtils2.showErrorToast(context, R.string.account_password_not_compare);
        } else {
            // In account-safe mode the form is sent as it is; otherwise createAccount runs first
            // and supplies the user id.
            if (accountSafe) {
                sendPasswordSet(context, dialog, form);
            }else {
                createAccount(context, dialog, form);
            }
        }
    }

    private void sendPasswordSet(Context context, Dialog dialog, SetPasswordForm form) {
        UserWebApi.setPassword(context, false, form, new OnResponseListener() {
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
                // The account is marked with the visitor name, logged in and having a password,
                // then saved before the login broadcast goes out.
                AccountViewModel.getInstance().nickName.set(context.getString(R.string.more_fragment_visitor));
                AccountViewModel.getInstance().loggedIn.set(true);
                AccountViewModel.getInstance().hasPassword.set(true);
                AccountViewModel.saveAccount();
                ToastUtils2.showSuccessToast(context, R.string.account_register_success);
                Messenger.getDefault().sendNoMsg("token.login.success");
                dialog.cancel();
            }
        });
    }
    public void createAccount(final Context context, final Dialog dialog, final SetPasswordForm form) {
        UserWebApi.renewToken(context, new OnResponseListener() {

            // Not an override; onSuccess casts the result and calls it. logout runs before the
            // fields are refilled from the response, and saveAccount then persists the refilled
            // values.
            public void onAuthTokenSuccess(AuthTokenResponse response) {
                AccountViewModel.logout();
                AccountViewModel.getInstance().rememberPassword.set(response.isHasBinding());
                AccountViewModel.getInstance().userId.set(response.getUserId());
                AccountViewModel.getInstance().account.set(response.getAccessToken());
                AccountViewModel.getInstance().loggedIn.set(true);
                AccountViewModel.saveAccount();
                // With a dialog, the new user id goes into the form and the password request
                // follows. With null, only 3 is sent on token.change.main.page and no password is
                // set.
                if (dialog != null){
                    form.setUserId(response.getUserId());
                    sendPasswordSet(context, dialog, form);
                }else {
                    Messenger.getDefault().send(3, "token.change.main.page");
                }
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils2.showErrorToast(context, R.string.create_account_failed);
            }

            @Override
            public void onServerError(int code) {
                ToastUtils2.showErrorToast(context, R.string.create_account_failed);
            }

            @Override
            public void onSuccess(Object result) {
                onAuthTokenSuccess((AuthTokenResponse) result);
            }
        });
    }

}
