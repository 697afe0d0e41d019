/*
 * Defers a key-release event by copying the key code at creation, so a later run() delivers that
 * exact value.
 */
package com.lanlalin.clothes;

/**
 * Like KeyDownRunnable, but forwards the captured keyCode to handleKeyUp instead.
 */
final class KeyUpRunnable implements Runnable {
  private final EchoesGLSurfaceView view;
  private final int keyCode;

  private KeyUpRunnable(EchoesGLSurfaceView view, int keyCode) {
    this.view = view;
    this.keyCode = keyCode;
  }

  /**
   * Each call builds a new instance; nothing is pooled or reused.
   */
  public static Runnable create(EchoesGLSurfaceView view, int keyCode) {
    return new KeyUpRunnable(view, keyCode);
  }

  @Override
  public void run() {
    this.view.handleKeyUp(this.keyCode);
  }
}
