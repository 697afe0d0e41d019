/*
 * Adapts a BindEmailViewModel to an RxJava Action1. Each received value is cast to String and
 * stored as the form's email.
 */
package com.lanlalin.indiegame.view.fragment.bindemail;

import rx.functions.Action1;

final class SetEmailAction implements Action1 {
  private final BindEmailViewModel viewModel;

  private SetEmailAction(BindEmailViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static Action1 create(BindEmailViewModel viewModel) {
    return new SetEmailAction(viewModel);
  }

  @Override
  public void call(Object value) {
    // A value that is not a String throws ClassCastException here.
    viewModel.setEmail((String) value);
  }
}
