/*
 * Adapts confirm-password input for the one-argument SetPasswordDialog. The raw rx value is cast
 * to String and written to the form through updateConfirmPassword.
 */
package com.lanlalin.indiegame.view.dialog.password;

import rx.functions.Action1;

final class ConfirmPasswordInputAction implements Action1 {
    private final SetPasswordDialog dialog;

    private ConfirmPasswordInputAction(SetPasswordDialog dialog) {
        this.dialog = dialog;
    }

    public static Action1 create(SetPasswordDialog dialog) {
        return new ConfirmPasswordInputAction(dialog);
    }

    @Override
    public void call(Object value) {
        dialog.updateConfirmPassword((String) value);
    }
}
