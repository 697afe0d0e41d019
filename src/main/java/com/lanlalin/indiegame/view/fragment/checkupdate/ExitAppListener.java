/*
 * Stateless click listener that calls the static CheckUpdateViewModel.exitApp. One eagerly created
 * instance is shared through getInstance.
 */
package com.lanlalin.indiegame.view.fragment.checkupdate;

import com.lanlalin.indiegame.interfaces.OnViewClickListener;

final class ExitAppListener implements OnViewClickListener {
  private static final ExitAppListener instance = new ExitAppListener();

  private ExitAppListener() {
  }

  public static OnViewClickListener getInstance() {
    return instance;
  }

  @Override
  public void onClick() {
    CheckUpdateViewModel.exitApp();
  }
}
