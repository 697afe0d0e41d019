/*
 * Connects the first placeholder button command to LoginDialog.placeholderOne, whose body is
 * empty, so invoking this command has no effect.
 */
package com.lanlalin.indiegame.view.dialog.login;

import rx.functions.Action0;

final class LoginPlaceholderOneAction implements Action0 {
    private final LoginDialog dialog;

    private LoginPlaceholderOneAction(LoginDialog loginDialog) {
        this.dialog = loginDialog;
    }

    public static Action0 create(LoginDialog loginDialog) {
        return new LoginPlaceholderOneAction(loginDialog);
    }

    @Override
    public void call() {
        this.dialog.placeholderOne();
    }
}
