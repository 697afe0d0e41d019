/*
 * Runnable posted to the UI thread that tells its ResCopier's callback a copy attempt is being
 * retried.
 */
package com.lanlalin.gameblocky.update;

final class RetryTask
  implements Runnable
{
  private final ResCopier owner;

  private RetryTask(ResCopier owner)
  {
    this.owner = owner; } 
  public static Runnable create(ResCopier owner) { return new RetryTask( owner); }

  @Override
  public void run()
  {
    this.owner.notifyRetry();
  }
}
