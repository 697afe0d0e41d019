/*
 * Wires the login dialog's login command to LoginDialog.login, which hands the current form to
 * LoginService for validation and the network request.
 */
package com.lanlalin.indiegame.view.dialog.login;

import rx.functions.Action0;

final class LoginSubmitAction implements Action0 {
    private final LoginDialog dialog;

    private LoginSubmitAction(LoginDialog loginDialog) {
        this.dialog = loginDialog;
    }

    public static Action0 create(LoginDialog loginDialog) {
        return new LoginSubmitAction(loginDialog);
    }

    @Override
    public void call() {
        this.dialog.login();
    }
}
