/*
 * Bundles the two paths and the screen metrics needed to start the game, so they all reach the
 * view's handleInitGame together when run() executes on its thread.
 */
package com.lanlalin.clothes;

final class InitGameRunnable implements Runnable {
  private final EchoesGLSurfaceView view;
  private final String rootPath;
  private final String configPath;
  /**
   * Width, height and densityDpi are forwarded as given with no range check, so zero or negative
   * values pass straight through.
   */
  private final int width;
  private final int height;
  private final int densityDpi;

  private InitGameRunnable(EchoesGLSurfaceView view, String rootPath, String configPath, int width, int height, int densityDpi) {
    this.view = view;
    this.rootPath = rootPath;
    this.configPath = configPath;
    this.width = width;
    this.height = height;
    this.densityDpi = densityDpi;
  }

  public static Runnable create(EchoesGLSurfaceView view, String rootPath, String configPath, int width, int height, int densityDpi) {
    return new InitGameRunnable(view, rootPath, configPath, width, height, densityDpi);
  }

  @Override
  public void run() {
    this.view.handleInitGame(this.rootPath, this.configPath, this.width, this.height, this.densityDpi);
  }
}
