/*
 * Adapts the submit command of the account-safe SetPasswordDialog to an rx Action0; it calls the
 * same submit method as SubmitAction.
 */
package com.lanlalin.indiegame.view.dialog.password;

import rx.functions.Action0;

final class SubmitPasswordAction implements Action0 {
    private final SetPasswordDialog dialog;

    private SubmitPasswordAction(SetPasswordDialog dialog) {
        this.dialog = dialog;
    }

    public static Action0 create(SetPasswordDialog dialog) {
        return new SubmitPasswordAction(dialog);
    }

    @Override
    public void call() {
        dialog.submit();
    }
}
