/*
 * Receives text from a ReplyCommand and stores it as the change-password form's confirmation
 * through setConfirmNewPassword; a value that is not a String fails the cast.
 */
package com.lanlalin.indiegame.view.fragment.setpassword;


import rx.functions.Action1;

final class ConfirmNewPasswordCommandAction implements Action1 {
    private final SetPasswordViewModel viewModel;

    private ConfirmNewPasswordCommandAction(SetPasswordViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static Action1 create(SetPasswordViewModel viewModel) {
        return new ConfirmNewPasswordCommandAction(viewModel);
    }

    @Override
    public void call(Object value) {
        viewModel.setConfirmNewPassword((String) value);
    }
}
