/*
 * Forwards the login dialog's register command to LoginDialog.register, which opens the
 * set-password dialog, logs an analytics event and cancels the login dialog if showing.
 */
package com.lanlalin.indiegame.view.dialog.login;

import rx.functions.Action0;

final class LoginRegisterAction implements Action0 {
    private final LoginDialog dialog;

    private LoginRegisterAction(LoginDialog loginDialog) {
        this.dialog = loginDialog;
    }

    public static Action0 create(LoginDialog loginDialog) {
        return new LoginRegisterAction(loginDialog);
    }

    @Override
    public void call() {
        this.dialog.register();
    }
}
