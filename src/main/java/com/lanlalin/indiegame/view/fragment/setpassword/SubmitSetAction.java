/*
 * Wraps SetPasswordViewModel in a parameterless RxJava Action0 whose call runs submitSetPassword,
 * which validates and sends the set-password form.
 */
package com.lanlalin.indiegame.view.fragment.setpassword;


import rx.functions.Action0;

final class SubmitSetAction implements Action0 {
    private final SetPasswordViewModel viewModel;

    private SubmitSetAction(SetPasswordViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static Action0 create(SetPasswordViewModel viewModel) {
        return new SubmitSetAction(viewModel);
    }

    @Override
    public void call() {
        viewModel.submitSetPassword();
    }
}
