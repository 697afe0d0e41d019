/*
 * Feeds each value from the email-changed command into the forget-password dialog's stored email;
 * the raw Action1 casts the value to String, so any other type would throw ClassCastException.
 */
package com.lanlalin.indiegame.view.dialog.forgetpassword;

import rx.functions.Action1;

final class ForgetPasswordEmailAction implements Action1 {
    private final ForgetPasswordDialog dialog;

    private ForgetPasswordEmailAction(ForgetPasswordDialog forgetPasswordDialog) {
        this.dialog = forgetPasswordDialog;
    }

    public static Action1 create(ForgetPasswordDialog forgetPasswordDialog) {
        return new ForgetPasswordEmailAction(forgetPasswordDialog);
    }

    @Override
    public void call(Object value) {
        this.dialog.setEmail((String) value);
    }
}
