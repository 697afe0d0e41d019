/*
 * Runnable posted to the UI thread that forwards a failed copy to its ResCopier's callback.
 */
package com.lanlalin.gameblocky.update;

final class FailureTask
  implements Runnable
{
  private final ResCopier owner;

  private FailureTask(ResCopier owner)
  {
    this.owner = owner; } 
  public static Runnable create(ResCopier owner) { return new FailureTask( owner); }

  @Override
  public void run()
  {
    this.owner.notifyFailure();
  }
}
