/*
 * Adapts the forget-password dialog's cancel step to RxJava's no-argument Action0, so the dialog's
 * cancel command cancels that dialog when invoked; create is the only way to build one.
 */
package com.lanlalin.indiegame.view.dialog.forgetpassword;

import rx.functions.Action0;

final class ForgetPasswordCancelAction implements Action0 {
    private final ForgetPasswordDialog dialog;

    private ForgetPasswordCancelAction(ForgetPasswordDialog forgetPasswordDialog) {
        this.dialog = forgetPasswordDialog;
    }

    public static Action0 create(ForgetPasswordDialog forgetPasswordDialog) {
        return new ForgetPasswordCancelAction(forgetPasswordDialog);
    }

    @Override
    public void call() {
        this.dialog.cancel();
    }
}
