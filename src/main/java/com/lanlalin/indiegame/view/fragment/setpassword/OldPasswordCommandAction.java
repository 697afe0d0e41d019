/*
 * Receives text from a ReplyCommand and stores it as the change-password form's old password
 * through setOldPassword; a value that is not a String fails the cast.
 */
package com.lanlalin.indiegame.view.fragment.setpassword;


import rx.functions.Action1;

final class OldPasswordCommandAction implements Action1 {
    private final SetPasswordViewModel viewModel;

    private OldPasswordCommandAction(SetPasswordViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static Action1 create(SetPasswordViewModel viewModel) {
        return new OldPasswordCommandAction(viewModel);
    }

    @Override
    public void call(Object value) {
        viewModel.setOldPassword((String) value);
    }
}
