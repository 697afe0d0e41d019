/*
 * Receives text from a ReplyCommand and stores it as the set-password form's confirmation through
 * setSetConfirmPassword; a value that is not a String fails the cast.
 */
package com.lanlalin.indiegame.view.fragment.setpassword;


import rx.functions.Action1;

final class ConfirmPasswordCommandAction implements Action1 {
    private final SetPasswordViewModel viewModel;

    private ConfirmPasswordCommandAction(SetPasswordViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static Action1 create(SetPasswordViewModel viewModel) {
        return new ConfirmPasswordCommandAction(viewModel);
    }

    @Override
    public void call(Object value) {
        viewModel.setSetConfirmPassword((String) value);
    }
}
