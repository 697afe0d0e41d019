/*
 * Copies each value from the account-changed command into the login form via LoginDialog.setUid,
 * casting it to String, so a non-String value throws ClassCastException.
 */
package com.lanlalin.indiegame.view.dialog.login;

import rx.functions.Action1;

final class LoginUidChangedAction implements Action1 {
    private final LoginDialog dialog;

    private LoginUidChangedAction(LoginDialog loginDialog) {
        this.dialog = loginDialog;
    }

    public static Action1 create(LoginDialog loginDialog) {
        return new LoginUidChangedAction(loginDialog);
    }

    @Override
    public void call(Object value) {
        this.dialog.setUid((String) value);
    }
}
