/*
 * Routes the login dialog's close command to LoginDialog.close, which cancels the dialog only
 * while it is showing.
 */
package com.lanlalin.indiegame.view.dialog.login;

import rx.functions.Action0;

final class LoginCloseAction implements Action0 {
    private final LoginDialog dialog;

    private LoginCloseAction(LoginDialog loginDialog) {
        this.dialog = loginDialog;
    }

    public static Action0 create(LoginDialog loginDialog) {
        return new LoginCloseAction(loginDialog);
    }

    @Override
    public void call() {
        this.dialog.close();
    }
}
