package app.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;

public final class SelectionLayer extends ChartLayer {

    Paint paint2 = new Paint();
    private int lineColor = 0xffffffff;

    @Override
	protected final void onDraw(Canvas canvas) {
        // The cast fails unless model is a ZoomIndicator. paint2 is configured only while
        // lastPixels is non-null.
        ZoomIndicator model = (ZoomIndicator) this.model;
        if (model.lastPixels != null) {
            paint2.setColor(lineColor);
            paint2.setStyle(Style.STROKE);

        }
    }
}
