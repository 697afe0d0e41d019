/*
 * Runnable posted to the UI thread when memory is too low to copy; it forwards onStart through the
 * copy thread.
 */
package com.lanlalin.gameblocky.update;

final class StartTask
  implements Runnable
{
  private final ResCopier.CopyThread owner;

  private StartTask(ResCopier.CopyThread owner)
  {
    this.owner = owner; } 
  public static Runnable create(ResCopier.CopyThread owner) { return new StartTask( owner); }

  @Override
  public void run()
  {
    this.owner.notifyStart();
  }
}
