/*
 * Click listener tied to one CheckUpdateViewModel. Each click calls that view model's
 * openSettingsAndCheckMd5, and each create call makes a new listener, unlike the shared exit
 * listeners.
 */
package com.lanlalin.indiegame.view.fragment.checkupdate;

import com.lanlalin.indiegame.interfaces.OnViewClickListener;

final class OpenSettingsAndCheckMd5Listener implements OnViewClickListener {
  private final CheckUpdateViewModel viewModel;

  private OpenSettingsAndCheckMd5Listener(CheckUpdateViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static OnViewClickListener create(CheckUpdateViewModel viewModel) {
    return new OpenSettingsAndCheckMd5Listener(viewModel);
  }

  @Override
  public void onClick() {
    viewModel.openSettingsAndCheckMd5();
  }
}
