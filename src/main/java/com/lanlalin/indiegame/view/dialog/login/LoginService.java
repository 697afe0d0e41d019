/*
 * Runs login in two network steps. login validates the form locally and posts it; on success it
 * stores the account, records the user id and token in AccountViewModel, then calls fetchUserInfo.
 * fetchUserInfo loads the full user, updates AccountViewModel, broadcasts token.login.success
 * through Messenger and dismisses the dialog. Error code 1002 in either step takes a visitor path
 * instead: the nickname becomes the visitor text, the same message is broadcast and the dialog is
 * dismissed.
 */
package com.lanlalin.indiegame.view.dialog.login;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.common.utils.HttpUtils;
import com.lanlalin.common.utils.SharedUtils;
import com.lanlalin.greendao.entity.User;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.utils.ToastUtils2;
import com.lanlalin.indiegame.entity.LoginRegisterAccountForm;
import com.lanlalin.indiegame.model.AccountViewModel;
import com.lanlalin.indiegame.web.UserWebApi;
import com.tendcloud.tenddata.TCAgent;

/**
 * 登录业务实现
 *
 */
public class LoginService {
    /**
     * dialog may be null (a refresh without the login dialog).
     */
    public void fetchUserInfo(final Context context, final Dialog dialog){
        UserWebApi.updateUserInfo(context, new OnResponseListener(){

            @Override
            public void onSuccess(Object result) {
                onUserLoaded((User) result);
            }

            @Override
            public void onServerError(int code) {
                Log.e("updateUserInfo", String.valueOf(code));
            }

            @Override
            public void onError(int code, String message) {
                // Only 1002 changes state; any other code is just logged, and a server error is
                // logged too, so on those paths a passed dialog stays open.
                if (code == 1002) {
                    AccountViewModel.getInstance().nickName.set(context.getString(R.string.more_fragment_visitor));
                    Messenger.getDefault().sendNoMsg("token.login.success");
                    if (dialog != null)
                        dialog.dismiss();
                } else {
                    Log.e("updateUserInfo", message);
                }
            }

            /**
             * 获取用户信息
             */
            void onUserLoaded(User user) {
                AccountViewModel.updateFromUser(user);
                Messenger.getDefault().sendNoMsg("token.login.success");
                if (dialog != null)
                    dialog.dismiss();
            }
        });
    }

    /**
     * 登录请求
     */
    public void login(final Context context, final Dialog dialog, final LoginRegisterAccountForm form){
        // The checks run in order and stop at the first failure, so an empty account is reported
        // even when the password is also empty.
        if (TextUtils.isEmpty(form.getUid())) {
            ToastUtils2.showErrorToast(context, R.string.account_account_empty);
            return;
        }

        if (TextUtils.isEmpty(form.getPassword())) {
            ToastUtils2.showErrorToast(context, R.string.account_password_empty);
            return;
        }

        // getPassword is known non-empty here; for example "abc12" has length 5 and is rejected,
        // while "abc123" passes.
        if (form.getPassword().length() < 6) {
            ToastUtils2.showErrorToast(context, R.string.account_password_less_6);
            return;
        }

        TCAgent.onEvent(context, "enter_login");
        UserWebApi.login(context, form, new OnResponseListener(){

            @Override
            public void onError(int code, String message) {
                switch (code) {
                    case 102:
                        ToastUtils2.showErrorToast(context, R.string.account_not_exist);
                        break;
                    case 108:
                        ToastUtils2.showErrorToast(context, R.string.change_password_wrong);
                        break;
                    case 1002:
                        AccountViewModel.getInstance().nickName.set(context.getString(R.string.more_fragment_visitor));
                        Messenger.getDefault().sendNoMsg("token.login.success");
                        // Unlike fetchUserInfo, this path dismisses without a null check, so login
                        // needs a non-null dialog.
                        dialog.dismiss();
                        break;
                    default:
                        // The code is passed as the format argument of the connect_error_code
                        // string.
                        ToastUtils2.showErrorToast(context, context.getString(R.string.connect_error_code, code));
                        break;
                }

            }

            @Override
            public void onServerError(int code) {
                ToastUtils2.showErrorToast(context, HttpUtils.getHttpErrorMsg(context, code));
            }

            @Override
            public void onSuccess(Object result) {
                onUserLoaded((User) result);
            }

            /**
             * 保存用户登录信息
             */
            void onUserLoaded(User user) {
                // Only the account id is saved here, under the key that fillSavedAccount in
                // LoginDialog reads back.
                SharedUtils.putString(context, "save.account.num", form.getUid());
                ToastUtils2.showSuccessToast(context, R.string.account_login_success);
                AccountViewModel.getInstance().userId.set(user.getUserId());
                AccountViewModel.getInstance().account.set(user.getAccessToken());
                AccountViewModel.getInstance().hasPassword.set(true);
                // The dialog is not dismissed yet; that waits for the user info request to succeed
                // or return 1002.
                fetchUserInfo(context, dialog);
                TCAgent.onEvent(context, "enter_login_success");
            }

        });
    }
}
