package com.lanlalin.clothes;

/**
 * Snapshots all five initGame arguments at creation, so later changes by the caller do not reach
 * the deferred call.
 */
final class InitGameRunnable implements Runnable {
  private final EchoesGLSurfaceView view;
  private final String stringArg1;
  private final String stringArg2;
  private final int intArg1;
  private final int intArg2;
  private final int intArg3;

  private InitGameRunnable(EchoesGLSurfaceView view, String stringArg1, String stringArg2, int intArg1, int intArg2, int intArg3) {
    this.view = view;
    this.stringArg1 = stringArg1;
    this.stringArg2 = stringArg2;
    this.intArg1 = intArg1;
    this.intArg2 = intArg2;
    this.intArg3 = intArg3;
  }

  public static Runnable create(EchoesGLSurfaceView view, String string, String string2, int i, int i2, int i3) {
    return new InitGameRunnable(view, string, string2, i, i2, i3);
  }

  @Override
  public void run() {
    // Arguments keep the order they were given to create.
    this.view.handleInitGame(this.stringArg1, this.stringArg2, this.intArg1, this.intArg2, this.intArg3);
  }
}
