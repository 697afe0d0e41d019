/*
 * Adapts confirm-password input for the account-safe SetPasswordDialog. It casts the raw value to
 * String and passes it to updateConfirmPassword, the same target as ConfirmPasswordInputAction.
 */
package com.lanlalin.indiegame.view.dialog.password;

import rx.functions.Action1;

final class ConfirmPasswordTextAction implements Action1 {
    private final SetPasswordDialog dialog;

    private ConfirmPasswordTextAction(SetPasswordDialog dialog) {
        this.dialog = dialog;
    }

    public static Action1 create(SetPasswordDialog dialog) {
        return new ConfirmPasswordTextAction(dialog);
    }

    @Override
    public void call(Object value) {
        dialog.updateConfirmPassword((String) value);
    }
}
