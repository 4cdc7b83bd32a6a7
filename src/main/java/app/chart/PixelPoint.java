package app.chart;

import android.graphics.PointF;

/**
 * A fixed screen position; the panel is ignored when converting.
 */
public final class PixelPoint extends PointPosition {
	public float x;
	private float y;
	
	public PixelPoint(float paramFloat1, float paramFloat2) {
		x = paramFloat1;
		y = paramFloat2;
	}
	
	public PixelPoint(PointF paramPointF) {
		this(paramPointF.x, paramPointF.y);
	}

	@Override
	public final PointF toPoint(ChartPanel paramChartPanel) {
		return new PointF(x, y);
	}

}
