/*
 * Adapts the cancel command of the one-argument SetPasswordDialog to an rx Action0; like
 * CancelDialogAction, it calls dismissIfShowing.
 */
package com.lanlalin.indiegame.view.dialog.password;

import rx.functions.Action0;

final class CloseDialogAction implements Action0 {
    private final SetPasswordDialog dialog;

    private CloseDialogAction(SetPasswordDialog dialog) {
        this.dialog = dialog;
    }

    public static Action0 create(SetPasswordDialog dialog) {
        return new CloseDialogAction(dialog);
    }

    @Override
    public void call() {
        dialog.dismissIfShowing();
    }
}
