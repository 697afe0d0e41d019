/*
 * Adapts a BindEmailViewModel to an RxJava Action0. Each call runs the view model's bindEmail, and
 * instances come only from the static create factory.
 */
package com.lanlalin.indiegame.view.fragment.bindemail;

import rx.functions.Action0;

final class BindEmailAction implements Action0 {
  private final BindEmailViewModel viewModel;

  private BindEmailAction(BindEmailViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static Action0 create(BindEmailViewModel viewModel) {
    return new BindEmailAction(viewModel);
  }

  @Override
  public void call() {
    viewModel.bindEmail();
  }
}
