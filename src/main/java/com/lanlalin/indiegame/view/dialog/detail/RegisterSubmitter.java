/*
 * Validates a User collected by the registration dialog and, if it passes, sends it with
 * UserWebApi.registerUser. The checks run in order and stop at the first failure. Each failure
 * shows an error toast and logs a buildwin_click_confirm event with its reason. The dialog stays
 * open after any validation or server failure; only a successful response updates the account
 * model, broadcasts the sex and cancels it.
 */
package com.lanlalin.indiegame.view.dialog.detail;

import android.app.Dialog;
import android.content.Context;

import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.common.utils.HttpUtils;
import com.lanlalin.greendao.entity.User;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.utils.ToastUtils2;
import com.lanlalin.indiegame.model.AccountViewModel;
import com.lanlalin.indiegame.web.UserWebApi;
import com.tendcloud.tenddata.TCAgent;

public class RegisterSubmitter {
    public void submitRegistration(final Context context, final User user, final Dialog dialog) {
        // An empty string is not null, so "" falls through to the length check and is reported as
        // shorter than 6 characters.
        if (user.getNickName() == null) {
            ToastUtils2.showErrorToast(context, R.string.account_nick_name_empty);
            TCAgent.onEvent(context, "buildwin_click_confirm", "nickname empty");
        } else if (user.getNickName().length() < 6) {
            ToastUtils2.showErrorToast(context, R.string.account_nickname_less_6);
            TCAgent.onEvent(context, "buildwin_click_confirm", "less than 6 bit");
        } else if (user.getSex() == 0) {
            ToastUtils2.showErrorToast(context, R.string.account_sex_empty);
            TCAgent.onEvent(context, "buildwin_click_confirm", "choose gender");
        } else {
            UserWebApi.registerUser(context, user, new OnResponseListener() {
                // A helper reached from onSuccess after the cast to User. It broadcasts the sex of
                // the submitted user, not of registeredUser.
                public void onUserRegistered(User registeredUser) {

                    ToastUtils2.showSuccessToast(context, R.string.account_register_success);

                    AccountViewModel.updateFromUser(registeredUser);

                    Messenger.getDefault().send(user.getSex(), "token.register.detail.sex");

                    TCAgent.onEvent(context, "buildwin_buildsuc");
                    TCAgent.onEvent(context, "buildwin_click_confirm", "success");
                    dialog.cancel();
                }

                @Override
                public void onError(int code, String message) {
                    // Code 1003 is shown as a taken nickname, and 102 and 1001 are both shown as a
                    // missing account. Any other code is formatted into the connect_error_code
                    // message; for example, 500 appears inside that text.
                    switch (code) {
                        case 1003:
                            //昵称已存在
                            ToastUtils2.showErrorToast(context, R.string.account_nickname_exist);
                            TCAgent.onEvent(context, "buildwin_click_confirm", "Nickname already exists");
                            break;
                        case 102:
                        case 1001:
                            ToastUtils2.showErrorToast(context, R.string.account_not_exist);
                            TCAgent.onEvent(context, "buildwin_click_confirm", "User does not exist");
                            break;
                        default:
                            ToastUtils2.showErrorToast(context,
                                    context.getString(R.string.connect_error_code, code));
                            TCAgent.onEvent(context, "buildwin_click_confirm", "unknown");
                            break;
                    }
                }

                @Override
                public void onServerError(int code) {
                    // Server failures are turned into message text by HttpUtils.getHttpErrorMsg.
                    ToastUtils2.showErrorToast(context, HttpUtils.getHttpErrorMsg(context, code));
                    TCAgent.onEvent(context, "buildwin_click_confirm", "onServerError");
                }

                @Override
                public void onSuccess(Object result) {
                    onUserRegistered((User) result);
                }

            });
        }
    }
}
