/*
 * Adapts the cancel command of the account-safe SetPasswordDialog to an rx Action0 that closes the
 * dialog through dismissIfShowing.
 */
package com.lanlalin.indiegame.view.dialog.password;

import rx.functions.Action0;

final class CancelDialogAction implements Action0 {
    private final SetPasswordDialog dialog;

    private CancelDialogAction(SetPasswordDialog dialog) {
        this.dialog = dialog;
    }

    public static Action0 create(SetPasswordDialog dialog) {
        return new CancelDialogAction(dialog);
    }

    @Override
    public void call() {
        dialog.dismissIfShowing();
    }
}
