package com.lanlalin.indiegame.view.fragment.checkupdate;

import com.lanlalin.indiegame.interfaces.OnViewClickListener;

/**
 * Click listener that runs checkMd5 on the captured callback object.
 */
final class CheckUpdateViewModel$1$$Lambda$1 implements OnViewClickListener {
  private final CheckUpdateViewModel$1 callback;

  private CheckUpdateViewModel$1$$Lambda$1(CheckUpdateViewModel$1 callback) {
    this.callback = callback;
  }

  public static OnViewClickListener create(CheckUpdateViewModel$1 callback) {
    return new CheckUpdateViewModel$1$$Lambda$1(callback);
  }

  @Override
  public void onClick() {
    callback.checkMd5();
  }
}
