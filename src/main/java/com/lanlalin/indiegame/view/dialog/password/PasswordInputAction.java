/*
 * Adapts password input for the one-argument SetPasswordDialog, casting the raw rx value to String
 * and storing it in the form through updatePassword.
 */
package com.lanlalin.indiegame.view.dialog.password;

import rx.functions.Action1;

final class PasswordInputAction implements Action1 {
    private final SetPasswordDialog dialog;

    private PasswordInputAction(SetPasswordDialog dialog) {
        this.dialog = dialog;
    }

    public static Action1 create(SetPasswordDialog dialog) {
        return new PasswordInputAction(dialog);
    }

    @Override
    public void call(Object value) {
        dialog.updatePassword((String) value);
    }
}
