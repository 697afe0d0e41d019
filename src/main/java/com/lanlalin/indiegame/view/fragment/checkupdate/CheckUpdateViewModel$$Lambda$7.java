package com.lanlalin.indiegame.view.fragment.checkupdate;

import com.lanlalin.indiegame.interfaces.OnViewClickListener;

/**
 * Holds no state, so a single shared instance serves every caller.
 */
final class CheckUpdateViewModel$$Lambda$7 implements OnViewClickListener {
  private static final CheckUpdateViewModel$$Lambda$7 instance = new CheckUpdateViewModel$$Lambda$7();

  private CheckUpdateViewModel$$Lambda$7() {
  }

  public static OnViewClickListener getInstance() {
    return instance;
  }

  @Override
  public void onClick() {
    // Calls the static forceExit, so no view model reference is captured.
    CheckUpdateViewModel.forceExit();
  }
}
