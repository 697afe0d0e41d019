/*
 * Defers a key-down event: the key code captured at creation is passed to the view's handleKeyDown
 * when run() executes.
 */
package com.lanlalin.clothes;

final class KeyDownRunnable implements Runnable {
  private final EchoesGLSurfaceView view;
  private final int keyCode;

  private KeyDownRunnable(EchoesGLSurfaceView view, int keyCode) {
    this.view = view;
    this.keyCode = keyCode;
  }

  public static Runnable create(EchoesGLSurfaceView view, int keyCode) {
    return new KeyDownRunnable(view, keyCode);
  }

  @Override
  public void run() {
    this.view.handleKeyDown(this.keyCode);
  }
}
