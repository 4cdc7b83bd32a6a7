/*
 * Layer whose onDraw only sets its own Paint to red and stroke style; it draws nothing on the
 * canvas.
 */
package app.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public final class StrokeLayer extends ChartLayer {

  private int color;

  Paint paint;

  public StrokeLayer() {
    color = Color.RED;
    paint = new Paint();
  }

  @Override
  protected final void onDraw(Canvas canvas) {
    this.paint.setColor(color);
    this.paint.setStyle(Paint.Style.STROKE);
  }
}
