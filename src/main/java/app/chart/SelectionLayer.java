package app.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;

public final class SelectionLayer extends ChartLayer {

    Paint linePaint = new Paint();
    private int lineColor = 0xffffffff;

    @Override
	protected final void onDraw(Canvas canvas) {
        // The cast fails unless model is a ZoomIndicator. linePaint is configured only while
        // lastPixels is non-null.
        ZoomIndicator model = (ZoomIndicator) this.model;
        if (model.lastPixels != null) {
            linePaint.setColor(lineColor);
            linePaint.setStyle(Style.STROKE);

        }
    }
}
