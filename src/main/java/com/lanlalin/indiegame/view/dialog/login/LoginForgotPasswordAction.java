/*
 * Sends the login dialog's forgot-password command to LoginDialog.forgotPassword, which opens the
 * forget-password dialog, logs an analytics event and cancels the login dialog.
 */
package com.lanlalin.indiegame.view.dialog.login;

import rx.functions.Action0;

final class LoginForgotPasswordAction implements Action0 {
    private final LoginDialog dialog;

    private LoginForgotPasswordAction(LoginDialog loginDialog) {
        this.dialog = loginDialog;
    }

    public static Action0 create(LoginDialog loginDialog) {
        return new LoginForgotPasswordAction(loginDialog);
    }

    @Override
    public void call() {
        this.dialog.forgotPassword();
    }
}
