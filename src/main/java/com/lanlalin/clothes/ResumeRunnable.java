package com.lanlalin.clothes;

/**
 * Carries a deferred call to the view's handleOnResume so it runs on whatever thread executes
 * it.
 */
final class ResumeRunnable implements Runnable {
  private final EchoesGLSurfaceView view;

  private ResumeRunnable(EchoesGLSurfaceView view) {
    this.view = view;
  }

  public static Runnable create(EchoesGLSurfaceView view) {
    return new ResumeRunnable(view);
  }

  @Override
  public void run() {
    this.view.handleOnResume();
  }
}
