/*
 * Stateless click listener that calls the static CheckUpdateViewModel.forceExit. One eagerly
 * created instance is shared through getInstance.
 */
package com.lanlalin.indiegame.view.fragment.checkupdate;

import com.lanlalin.indiegame.interfaces.OnViewClickListener;

final class ForceExitListener implements OnViewClickListener {
  private static final ForceExitListener instance = new ForceExitListener();

  private ForceExitListener() {
  }

  public static OnViewClickListener getInstance() {
    return instance;
  }

  @Override
  public void onClick() {
    CheckUpdateViewModel.forceExit();
  }
}
