/*
 * Adapts the submit command of the one-argument SetPasswordDialog to an rx Action0 that calls
 * submit on that dialog.
 */
package com.lanlalin.indiegame.view.dialog.password;

import rx.functions.Action0;

final class SubmitAction implements Action0 {
    private final SetPasswordDialog dialog;

    private SubmitAction(SetPasswordDialog dialog) {
        this.dialog = dialog;
    }

    public static Action0 create(SetPasswordDialog dialog) {
        return new SubmitAction(dialog);
    }

    @Override
    public void call() {
        dialog.submit();
    }
}
