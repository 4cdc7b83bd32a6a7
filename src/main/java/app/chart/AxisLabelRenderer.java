package app.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Draws date ticks, labels and vertical grid lines. Labels that would collide are dropped.
 */
public final class AxisLabelRenderer
{
  public DateAxisData labelData;
  private int labelColor = -1;
  private int gridColor = Color.rgb(18, 40, 73);
  public String[] labelTexts;
  private Paint paint = new Paint();
  private int labelOffset = 15;
  public int top;
  public int bottom;
  public int[] xPositions;
  
  public final void drawLabels(Canvas canvas)
  {
    if (this.labelTexts == null) {
      return;
    }
    Rect bounds = new Rect();
    this.paint.setAntiAlias(true);
    // Skip labels that would overlap the previous one.
    int minX = this.labelData.endIndex;
    for (int i = 0; i < this.labelTexts.length; i++) {
      if (this.xPositions[i] > minX)
      {
        this.paint.getTextBounds(this.labelTexts[i], 0, this.labelTexts[i].length(), bounds);
        minX = this.xPositions[i] + bounds.width() + 4;
        this.paint.setColor(-1);
        canvas.drawLine(this.xPositions[i], this.top, this.xPositions[i], this.top + 3, this.paint);
        this.paint.setColor(this.labelColor);
        canvas.drawText(this.labelTexts[i], this.xPositions[i], this.top + this.labelOffset, this.paint);
        // Clears any shader before drawing the grid line in the grid colour.
        this.paint.setShader(null);
        this.paint.setColor(this.gridColor);
        canvas.drawLine(this.xPositions[i], this.bottom, this.xPositions[i], this.top, this.paint);
      }
    }
  }
}
