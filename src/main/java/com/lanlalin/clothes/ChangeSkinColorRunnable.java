/*
 * Snapshots four float colour components so that a later run() applies them, in red, green, blue,
 * alpha order, through the view's handleChangeSkinColor.
 */
package com.lanlalin.clothes;

final class ChangeSkinColorRunnable implements Runnable {
  private final EchoesGLSurfaceView view;
  private final float red;
  private final float green;
  private final float blue;
  /**
   * All components are final, so the colour cannot change between queuing and running.
   */
  private final float alpha;

  private ChangeSkinColorRunnable(EchoesGLSurfaceView view, float red, float green, float blue, float alpha) {
    this.view = view;
    this.red = red;
    this.green = green;
    this.blue = blue;
    this.alpha = alpha;
  }

  public static Runnable create(EchoesGLSurfaceView view, float red, float green, float blue, float alpha) {
    return new ChangeSkinColorRunnable(view, red, green, blue, alpha);
  }

  @Override
  public void run() {
    this.view.handleChangeSkinColor(this.red, this.green, this.blue, this.alpha);
  }
}
