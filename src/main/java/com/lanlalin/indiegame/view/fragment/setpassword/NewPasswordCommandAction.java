/*
 * Receives text from a ReplyCommand and stores it as the change-password form's new password
 * through setNewPassword; a value that is not a String fails the cast.
 */
package com.lanlalin.indiegame.view.fragment.setpassword;


import rx.functions.Action1;

final class NewPasswordCommandAction implements Action1 {
    private final SetPasswordViewModel viewModel;

    private NewPasswordCommandAction(SetPasswordViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static Action1 create(SetPasswordViewModel viewModel) {
        return new NewPasswordCommandAction(viewModel);
    }

    @Override
    public void call(Object value) {
        viewModel.setNewPassword((String) value);
    }
}
