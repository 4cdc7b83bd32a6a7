package app.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Base for chart overlays. model must be set before drawIfMatches is called, and subclasses draw
 * in onDraw.
 */
public abstract class ChartLayer {

    protected Paint paint = new Paint();
    private ChartCanvas event;
    public IndicatorBase model;

    /**
     * A null model.chart maps both ids to -1, so the layer then draws only on a canvas reporting
     * -1.
     */
    public final void drawIfMatches(ChartCanvas pcb, Canvas canvas) {
        paint.setAntiAlias(true);
        event = pcb;
        // only draw when the model is bound to the given chart and canvas
        if (pcb.getChartID() == (model.chart == null ? -1 : model.chart.style.serialNumber) &&
            pcb.getCanvasID() == (model.chart == null ? -1 : model.chart.instanceId)) {
            onDraw(canvas);
        }
    }

    protected void onDraw(Canvas canvas) {
    }
}
