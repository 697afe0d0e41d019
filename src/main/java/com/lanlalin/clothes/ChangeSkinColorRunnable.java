package com.lanlalin.clothes;

/**
 * Defers a skin colour change with four float channels captured at creation.
 */
final class ChangeSkinColorRunnable implements Runnable {
  private final EchoesGLSurfaceView view;
  private final float red;
  private final float green;
  private final float blue;
  private final float alpha;

  private ChangeSkinColorRunnable(EchoesGLSurfaceView view, float red, float green, float blue, float alpha) {
    this.view = view;
    this.red = red;
    this.green = green;
    this.blue = blue;
    this.alpha = alpha;
  }

  /**
   * The arguments map in order to red, green, blue and alpha; swapping them changes the colour.
   */
  public static Runnable create(EchoesGLSurfaceView view, float f, float f2, float f3, float f4) {
    return new ChangeSkinColorRunnable(view, f, f2, f3, f4);
  }

  @Override
  public void run() {
    this.view.handleChangeSkinColor(this.red, this.green, this.blue, this.alpha);
  }
}
