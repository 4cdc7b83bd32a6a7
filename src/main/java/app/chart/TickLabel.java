/*
 * Holds one value label's marker paths, text positions and paints, which ChartAxis builds and then
 * places at the value's y.
 */
package app.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import java.text.NumberFormat;

public final class TickLabel
{
	  public float bottomLabelX;
	  public float bottomLabelY;
	  public Path bottomTick;
	  private int color;
	  public NumberFormat format;
	  public Paint tickPaint;
	  public Paint textPaint;
	  public Paint linePaint;
	  public LineStyle textStyle;
	  public TextStyle fillStyle;
	  public float topLabelX;
	  public float topLabelY;
	  public Path topTick;
	  public float value;
	  public float anchor;
	  public boolean showTick;
	  

	  /**
	   * Translates the canvas by offset so that paths built around y 0 land at the value's y. It
	   * draws the path with tickPaint as configured, then fills it with color, and tickPaint is
	   * left in fill mode afterwards; restore undoes the translation.
	   */
	  public final void drawTick(Path path, Canvas canvas, float offset)
	  {
	    canvas.save();
	    canvas.translate(0, offset);
	    canvas.drawPath(path, tickPaint);
	    tickPaint.setStyle(Paint.Style.FILL);
	    tickPaint.setColor(color);
	    canvas.drawPath(path, tickPaint);
	    canvas.restore();
	  }

}
