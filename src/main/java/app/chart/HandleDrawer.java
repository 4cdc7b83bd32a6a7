/*
 * Draws a 12 by 12 square handle centred on a point, first with a line style and then with a solid
 * fill style. The canvas state is restored afterwards.
 */
package app.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

public final class HandleDrawer
{

	private float handleWidth;
	private float handleHeight;
	private LineStyle hitArea;
	private FillStyle shadow;
	private Paint paint;

	public HandleDrawer()
	{
		handleWidth = 12F;
		handleHeight = 12F;
		hitArea = new LineStyle();
		shadow = new FillStyle(FillType.SOLID);
		shadow.solidColor = -1;
		paint = new Paint();
	}

	public final void drawHandle(final PointF center, final Canvas canvas)
	{
		canvas.save();
		final float f = center.x - handleWidth / 2.0F;
		final float f1 = center.y - handleHeight / 2.0F;
		final RectF rectf = new RectF(f, f1, f + handleWidth, f1 + handleHeight);
		// sort keeps left ≤ right and top ≤ bottom even if the size fields were negative.
		rectf.sort();
		hitArea.applyTo(paint);
		canvas.drawRect(rectf, paint);
		if (shadow != null)
		{
			shadow.applyToPaint(paint, rectf);
		}
		canvas.drawRect(rectf, paint);
		canvas.restore();
	}
}
