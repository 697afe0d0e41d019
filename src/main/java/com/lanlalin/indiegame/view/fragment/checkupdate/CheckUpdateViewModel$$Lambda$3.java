package com.lanlalin.indiegame.view.fragment.checkupdate;

import com.lanlalin.indiegame.interfaces.OnViewClickListener;

/**
 * Click listener that calls openSettingsAndCheckMd5 on the captured view model.
 */
final class CheckUpdateViewModel$$Lambda$3 implements OnViewClickListener {
  private final CheckUpdateViewModel viewModel;

  private CheckUpdateViewModel$$Lambda$3(CheckUpdateViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static OnViewClickListener create(CheckUpdateViewModel viewModel) {
    return new CheckUpdateViewModel$$Lambda$3(viewModel);
  }

  @Override
  public void onClick() {
    viewModel.openSettingsAndCheckMd5();
  }
}
