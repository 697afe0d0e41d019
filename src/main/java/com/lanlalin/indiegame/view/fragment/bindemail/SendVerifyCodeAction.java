/*
 * Adapts a BindEmailViewModel to an RxJava Action0. Each call runs the view model's
 * sendVerifyCode, and instances come only from create.
 */
package com.lanlalin.indiegame.view.fragment.bindemail;

import rx.functions.Action0;

final class SendVerifyCodeAction implements Action0 {
  private final BindEmailViewModel viewModel;

  private SendVerifyCodeAction(BindEmailViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static Action0 create(BindEmailViewModel viewModel) {
    return new SendVerifyCodeAction(viewModel);
  }

  @Override
  public void call() {
    viewModel.sendVerifyCode();
  }
}
