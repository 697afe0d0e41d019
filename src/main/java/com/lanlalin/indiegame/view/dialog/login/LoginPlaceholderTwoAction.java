/*
 * Connects the second placeholder button command to LoginDialog.placeholderTwo, whose body is
 * empty, so invoking this command has no effect.
 */
package com.lanlalin.indiegame.view.dialog.login;

import rx.functions.Action0;

final class LoginPlaceholderTwoAction implements Action0 {
    private final LoginDialog dialog;

    private LoginPlaceholderTwoAction(LoginDialog loginDialog) {
        this.dialog = loginDialog;
    }

    public static Action0 create(LoginDialog loginDialog) {
        return new LoginPlaceholderTwoAction(loginDialog);
    }

    @Override
    public void call() {
        this.dialog.placeholderTwo();
    }
}
