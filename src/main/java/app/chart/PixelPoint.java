/*
 * Position already in screen pixels: toPoint ignores the panel and returns a new PointF on each
 * call.
 */
package app.chart;

import android.graphics.PointF;

public final class PixelPoint extends PointPosition {
	public float x;
	private float y;
	
	public PixelPoint(float x, float y) {
		this.x = x;
		this.y = y;
	}
	
	public PixelPoint(PointF point) {
		this(point.x, point.y);
	}

	@Override
	public final PointF toPoint(ChartPanel panel) {
		return new PointF(x, y);
	}

}
