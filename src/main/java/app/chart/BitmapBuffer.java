/*
 * Keeps a pair of same-sized ARGB_8888 bitmaps, each paired with a Canvas that draws into it.
 */
package app.chart;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public final class BitmapBuffer {
  Canvas primaryCanvas = null;

  Canvas secondaryCanvas = null;

  public Bitmap primaryBitmap = null;

  public Bitmap secondaryBitmap = null;

  /**
   * The fields stay null until this runs, and each call builds new bitmaps and canvases that
   * replace the old ones.
   */
  final void allocate(int paramInt1, int paramInt2) {
    primaryBitmap = Bitmap.createBitmap(paramInt1, paramInt2, Bitmap.Config.ARGB_8888);
    secondaryBitmap = Bitmap.createBitmap(paramInt1, paramInt2, Bitmap.Config.ARGB_8888);
    primaryCanvas = new Canvas(primaryBitmap);
    secondaryCanvas = new Canvas(secondaryBitmap);
  }
}
