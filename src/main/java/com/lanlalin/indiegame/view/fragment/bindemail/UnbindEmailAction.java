/*
 * Adapts a BindEmailViewModel to an RxJava Action0. Each call runs the view model's unbindEmail,
 * and instances come only from create.
 */
package com.lanlalin.indiegame.view.fragment.bindemail;

import rx.functions.Action0;

final class UnbindEmailAction implements Action0 {
  private final BindEmailViewModel viewModel;

  private UnbindEmailAction(BindEmailViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static Action0 create(BindEmailViewModel viewModel) {
    return new UnbindEmailAction(viewModel);
  }

  @Override
  public void call() {
    viewModel.unbindEmail();
  }
}
