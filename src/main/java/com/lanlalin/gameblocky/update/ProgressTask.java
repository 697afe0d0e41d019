/*
 * Runnable posted to the UI thread after each asset file; it reports the ResCopier's current
 * counts.
 */
package com.lanlalin.gameblocky.update;

final class ProgressTask
  implements Runnable
{
  private final ResCopier owner;

  private ProgressTask(ResCopier owner)
  {
    this.owner = owner; } 
  public static Runnable create(ResCopier owner) { return new ProgressTask( owner); }

  @Override
  public void run()
  {
    this.owner.notifyProgress();
  }
}
