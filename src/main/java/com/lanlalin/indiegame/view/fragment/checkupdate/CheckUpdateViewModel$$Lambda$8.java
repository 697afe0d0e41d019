package com.lanlalin.indiegame.view.fragment.checkupdate;

import com.lanlalin.indiegame.interfaces.OnViewClickListener;

/**
 * Holds no state, so a single shared instance is reused.
 */
final class CheckUpdateViewModel$$Lambda$8 implements OnViewClickListener {
  private static final CheckUpdateViewModel$$Lambda$8 instance = new CheckUpdateViewModel$$Lambda$8();

  private CheckUpdateViewModel$$Lambda$8() {
  }

  public static OnViewClickListener getInstance() {
    return instance;
  }

  @Override
  public void onClick() {
    // Calls the static exitApp, so no view model reference is captured.
    CheckUpdateViewModel.exitApp();
  }
}
