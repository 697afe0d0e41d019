/*
 * Holds a sex value until run() passes it unchanged to the view's handleChangeSex, deferring the
 * call to whichever thread runs it.
 */
package com.lanlalin.clothes;

final class ChangeSexRunnable implements Runnable {
  private final EchoesGLSurfaceView view;
  private final int sex;

  private ChangeSexRunnable(EchoesGLSurfaceView view, int sex) {
    this.view = view;
    this.sex = sex;
  }

  public static Runnable create(EchoesGLSurfaceView view, int sex) {
    return new ChangeSexRunnable(view, sex);
  }

  @Override
  public void run() {
    this.view.handleChangeSex(this.sex);
  }
}
