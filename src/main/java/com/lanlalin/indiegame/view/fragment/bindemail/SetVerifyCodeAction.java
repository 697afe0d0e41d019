/*
 * Adapts a BindEmailViewModel to an RxJava Action1. Each received value is cast to String and
 * stored as the form's verification code.
 */
package com.lanlalin.indiegame.view.fragment.bindemail;

import rx.functions.Action1;

final class SetVerifyCodeAction implements Action1 {
  private final BindEmailViewModel viewModel;

  private SetVerifyCodeAction(BindEmailViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static Action1 create(BindEmailViewModel viewModel) {
    return new SetVerifyCodeAction(viewModel);
  }

  @Override
  public void call(Object value) {
    viewModel.setVerifyCode((String) value);
  }
}
