/*
 * Wraps SetPasswordViewModel in a parameterless RxJava Action0 whose call runs
 * submitChangePassword, which validates and sends the change-password form.
 */
package com.lanlalin.indiegame.view.fragment.setpassword;


import rx.functions.Action0;

final class SubmitChangeAction implements Action0 {
    private final SetPasswordViewModel viewModel;

    private SubmitChangeAction(SetPasswordViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static Action0 create(SetPasswordViewModel viewModel) {
        return new SubmitChangeAction(viewModel);
    }

    @Override
    public void call() {
        viewModel.submitChangePassword();
    }
}
