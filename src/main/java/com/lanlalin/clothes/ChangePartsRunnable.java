/*
 * Captures a part type and a part name so that a later run() hands them to the view's
 * handleChangeParts, on whichever thread executes the runnable.
 */
package com.lanlalin.clothes;

final class ChangePartsRunnable implements Runnable {
  private final EchoesGLSurfaceView view;
  private final String partType;
  private final String partName;

  private ChangePartsRunnable(EchoesGLSurfaceView view, String partType, String partName) {
    this.view = view;
    this.partType = partType;
    this.partName = partName;
  }

  /**
   * Callers only ever see a Runnable; the private constructor makes this the sole way to build
   * one.
   */
  public static Runnable create(EchoesGLSurfaceView view, String partType, String partName) {
    return new ChangePartsRunnable(view, partType, partName);
  }

  @Override
  public void run() {
    this.view.handleChangeParts(this.partType, this.partName);
  }
}
