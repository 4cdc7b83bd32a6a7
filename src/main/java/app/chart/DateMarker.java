/*
 * Draws a vertical marker for one date. It draws a line from the bottom band up to the frame top,
 * a dot on that line and, optionally, a boxed text label beside the dot. markerX and markerY keep
 * the last drawn position.
 */
package app.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public final class DateMarker
{

	public float markerX;
	public float markerY;
	public boolean showLabel;
	private Paint textPaint;
	private Paint boxPaint;
	private Paint linePaint;
	private org.joda.time.DateTime date;
	private String label;

	public final void draw(final Canvas canvas, final DateScaleRenderer dsr)
	{
		if (date != null && dsr.datePosition != DateScalePosition.DATESCALEPOSITIONNONE)
		{
			final float f = dsr.axis.xOf(date);
			final android.graphics.RectF rectf = dsr.axis.bounds;
			// A date whose x falls outside the axis bounds is not drawn and leaves the last marker
			// position unchanged.
			if (!(f < rectf.left) && !(f > rectf.right))
			{
				final float f3 = dsr.bottomBand.top;
				final float f2 = dsr.axis.chart.getFrame().top;
				markerX = f;
				// The dot sits one fifth of the way from the frame top to the band top, plus 50
				// density units. With frame top 0, band top 500 and density 2, it is at 100 + 100
				// = 200.
				markerY = ((f3 - f2) / 5F) + f2 + ChartView2.density * 50F;
				canvas.drawLine(f, f3, f, f2, linePaint);
				canvas.drawCircle(f, markerY, 5F * ChartView2.density, linePaint);
				if (showLabel)
				{
					final String s = label;
					final Rect rect = new Rect();
					textPaint.getTextBounds(s, 0, s.length(), rect);
					final RectF rectf1 = new RectF(ChartView2.density * 60F + f, markerY - ChartView2.density * 50F, (f + 60F * ChartView2.density) + rect.width(), (f3 - f2) / 5F + f2 + rect.height());
					// The box reaches 10 density units beyond the text rectangle on every side.
					canvas.drawRect(new RectF(ChartView2.density * 50F + f, markerY - ChartView2.density * 60F, f + 70F * ChartView2.density + rect.width(), ((f3 - f2) / 5F + f2 + rect.height()) + 10F * ChartView2.density), boxPaint);
					canvas.drawText(label, rectf1.left, rectf1.top + rect.height(), textPaint);
				}
			}
		}
	}
}
