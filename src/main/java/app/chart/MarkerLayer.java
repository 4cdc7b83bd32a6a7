/*
 * Draws the MarkerIndicator model as a dashed horizontal line in the alert color from startX to
 * endX at y, with a boxed price label just right of endX. Nothing is drawn while y is -1.
 */
package app.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;

public final class MarkerLayer extends ChartLayer {

  private int alertColor;

  private int lineColor;

  private int fillColor;

  private int labelColor;

  private DashPathEffect dashEffect;

  public MarkerLayer() {
    alertColor = Color.rgb(254, 0, 50);
    lineColor = Color.rgb(0, 153, 203);
    fillColor = Color.rgb(155, 255, 255);
    labelColor = Color.BLUE;
    // Dashes of 5 on and 5 off, starting 1 into the pattern.
    dashEffect = new DashPathEffect(new float[] { 5.0f, 5.0f }, 1f);
  }

  @Override
  protected final void onDraw(Canvas canvas) {
    MarkerIndicator marker = (MarkerIndicator)this.model;
    if (marker.y != -1) {
      paint.setTextSize(24f);
      int startX = marker.startX;
      int startY = marker.y;
      int endX = marker.endX;
      int endY = marker.y;
      String text = marker.getFormatter().format(marker.value);
      Rect bounds = new Rect();
      // The label is measured so the box can be sized to the text.
      paint.getTextBounds(text, 0, text.length(), bounds);
      paint.setPathEffect(dashEffect);
      paint.setColor(alertColor);
      canvas.drawLine(startX, startY, endX, endY, paint);
      // Clears the dash so the box outline is solid.
      paint.setPathEffect(null);
      paint.setColor(fillColor);
      // The box starts 6 px right of endX and extends one text height above and below y. It is
      // filled, then outlined in the same rectangle.
      canvas.drawRect(marker.endX + 6, marker.y - bounds.height(), (marker.endX + bounds.width()) + 2 + 6, marker.y + bounds.height(), paint);
      paint.setStyle(Paint.Style.STROKE);
      paint.setColor(lineColor);
      canvas.drawRect(marker.endX + 6, marker.y - bounds.height(), (marker.endX + bounds.width()) + 2 + 6, marker.y + bounds.height(), paint);
      paint.setColor(labelColor);
      // Restores the fill style so the text and later drawing are filled.
      paint.setStyle(Paint.Style.FILL);
      // The text starts at the box's left edge with its baseline half a text height below y.
      canvas.drawText(marker.getFormatter().format(marker.value), marker.endX + 6, marker.y + bounds.height() / 2, paint);
    }
  }
}
