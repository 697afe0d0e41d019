/*
 * Receives text from a ReplyCommand and stores it as the set-password form's password through
 * setSetPassword; a value that is not a String fails the cast.
 */
package com.lanlalin.indiegame.view.fragment.setpassword;


import rx.functions.Action1;

final class PasswordCommandAction implements Action1 {
    private final SetPasswordViewModel viewModel;

    private PasswordCommandAction(SetPasswordViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static Action1 create(SetPasswordViewModel viewModel) {
        return new PasswordCommandAction(viewModel);
    }

    @Override
    public void call(Object value) {
        viewModel.setSetPassword((String) value);
    }
}
