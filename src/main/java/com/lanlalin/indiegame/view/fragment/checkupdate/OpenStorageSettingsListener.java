/*
 * Click listener tied to one CheckUpdateViewModel. Each click calls that view model's
 * openStorageSettings, and each create call makes a new listener, unlike the shared exit
 * listeners.
 */
package com.lanlalin.indiegame.view.fragment.checkupdate;

import com.lanlalin.indiegame.interfaces.OnViewClickListener;

final class OpenStorageSettingsListener implements OnViewClickListener {
  private final CheckUpdateViewModel viewModel;

  private OpenStorageSettingsListener(CheckUpdateViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static OnViewClickListener create(CheckUpdateViewModel viewModel) {
    return new OpenStorageSettingsListener(viewModel);
  }

  @Override
  public void onClick() {
    viewModel.openStorageSettings();
  }
}
