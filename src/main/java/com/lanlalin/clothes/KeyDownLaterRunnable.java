package com.lanlalin.clothes;

/**
 * Like KeyDownRunnable, but forwards the captured keyCode to _lambda$onKeyDown$10 instead.
 */
final class KeyDownLaterRunnable implements Runnable {
  private final EchoesGLSurfaceView view;
  private final int keyCode;

  private KeyDownLaterRunnable(EchoesGLSurfaceView view, int keyCode) {
    this.view = view;
    this.keyCode = keyCode;
  }

  public static Runnable create(EchoesGLSurfaceView view, int keyCode) {
    return new KeyDownLaterRunnable(view, keyCode);
  }

  @Override
  public void run() {
    this.view._lambda$onKeyDown$10(this.keyCode);
  }
}
