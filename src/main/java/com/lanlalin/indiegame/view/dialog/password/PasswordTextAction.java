/*
 * Adapts password input for the account-safe SetPasswordDialog, casting the raw value to String
 * and passing it to updatePassword, as PasswordInputAction does.
 */
package com.lanlalin.indiegame.view.dialog.password;

import rx.functions.Action1;

final class PasswordTextAction implements Action1 {
    private final SetPasswordDialog dialog;

    private PasswordTextAction(SetPasswordDialog dialog) {
        this.dialog = dialog;
    }

    public static Action1 create(SetPasswordDialog dialog) {
        return new PasswordTextAction(dialog);
    }

    @Override
    public void call(Object value) {
        dialog.updatePassword((String) value);
    }
}
