/*
 * Copies each value from the password-changed command into the login form via
 * LoginDialog.setPassword, casting it to String; a value of any other type throws
 * ClassCastException.
 */
package com.lanlalin.indiegame.view.dialog.login;

import rx.functions.Action1;

final class LoginPasswordChangedAction implements Action1 {
    private final LoginDialog dialog;

    private LoginPasswordChangedAction(LoginDialog loginDialog) {
        this.dialog = loginDialog;
    }

    public static Action1 create(LoginDialog loginDialog) {
        return new LoginPasswordChangedAction(loginDialog);
    }

    @Override
    public void call(Object value) {
        this.dialog.setPassword((String) value);
    }
}
