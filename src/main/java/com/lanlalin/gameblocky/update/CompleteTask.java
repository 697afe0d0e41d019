/*
 * Runnable posted to the UI thread that forwards a finished copy to its ResCopier's callback.
 */
package com.lanlalin.gameblocky.update;

final class CompleteTask
  implements Runnable
{
  private final ResCopier owner;

  private CompleteTask(ResCopier owner)
  {
    this.owner = owner; } 
  public static Runnable create(ResCopier owner) { return new CompleteTask( owner); }

  @Override
  public void run()
  {
    this.owner.notifyComplete();
  }
}
