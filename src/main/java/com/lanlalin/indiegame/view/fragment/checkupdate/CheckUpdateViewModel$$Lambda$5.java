package com.lanlalin.indiegame.view.fragment.checkupdate;

import com.lanlalin.indiegame.interfaces.OnViewClickListener;

/**
 * Click listener that calls openStorageSettings on the captured view model.
 */
final class CheckUpdateViewModel$$Lambda$5 implements OnViewClickListener {
  private final CheckUpdateViewModel viewModel;

  private CheckUpdateViewModel$$Lambda$5(CheckUpdateViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static OnViewClickListener create(CheckUpdateViewModel viewModel) {
    return new CheckUpdateViewModel$$Lambda$5(viewModel);
  }

  @Override
  public void onClick() {
    viewModel.openStorageSettings();
  }
}
