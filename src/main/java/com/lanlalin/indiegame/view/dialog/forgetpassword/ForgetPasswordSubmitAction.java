/*
 * Bridges the forget-password dialog's submit command to its package-private submit method, which
 * starts the reset email request for the currently stored email.
 */
package com.lanlalin.indiegame.view.dialog.forgetpassword;

import rx.functions.Action0;

final class ForgetPasswordSubmitAction implements Action0 {
    private final ForgetPasswordDialog dialog;

    private ForgetPasswordSubmitAction(ForgetPasswordDialog forgetPasswordDialog) {
        this.dialog = forgetPasswordDialog;
    }

    public static Action0 create(ForgetPasswordDialog forgetPasswordDialog) {
        return new ForgetPasswordSubmitAction(forgetPasswordDialog);
    }

    @Override
    public void call() {
        this.dialog.submit();
    }
}
