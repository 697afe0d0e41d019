/*
 * Connects the third placeholder button command to LoginDialog.placeholderThree, whose body is
 * empty, so invoking this command has no effect.
 */
package com.lanlalin.indiegame.view.dialog.login;

import rx.functions.Action0;

final class LoginPlaceholderThreeAction implements Action0 {
    private final LoginDialog dialog;

    private LoginPlaceholderThreeAction(LoginDialog loginDialog) {
        this.dialog = loginDialog;
    }

    public static Action0 create(LoginDialog loginDialog) {
        return new LoginPlaceholderThreeAction(loginDialog);
    }

    @Override
    public void call() {
        this.dialog.placeholderThree();
    }
}
