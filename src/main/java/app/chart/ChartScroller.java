/*
 * Resizes two stacked chart panels against each other when the user drags the divider between
 * them. scrollBy turns the drag into a new height fraction for the primary panel and gives the
 * difference to the secondary panel, so their combined share stays the same unless a value is
 * capped at 1. primaryChart and secondaryChart start null and must both be set before scrollBy
 * runs.
 */
package app.chart;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

public final class ChartScroller {
    ChartPanel primaryChart = null;
    public ChartPanel secondaryChart = null;

    public final RectF bounds = new RectF();
    public final Paint paint = new Paint();

    Boolean enabled = false;
    float sensitivity = 60;
    
    public LineStyle border;

    public ChartScroller() {
        this.border = new LineStyle(Color.WHITE, 2f);
    }

    /**
     * Copies sensitivity and builds a new border from the source's border; the chart links stay
     * null and enabled stays false, as set by this().
     */
    public ChartScroller(ChartScroller source) {
        this();
        this.sensitivity = source.sensitivity;
        this.border = new LineStyle(source.border);
    }
    
    /**
     * Example: panel area height 1000, primary offset 250, dy 50 gives offset 300 and scale 0.3;
     * with primary 0.5 and secondary 0.5, the secondary becomes 0.7. Nothing changes if either new
     * scale is not above zero and above that panel's minScale.
     */
    final void scrollBy(float dy) {
        float height = primaryChart.chart.getChartPanels().bounds.height();
        float offset = primaryChart.offset + (dy);
        // Border constraint
        if (offset > 0) {
            //primary constraint
            float scale = Math.min(offset / height, 1.0f);
            if (scale > 0 && scale > primaryChart.minScale) {
                //secondary constraint
                float scale2 = Math.min((primaryChart.scale - scale) + secondaryChart.scale, 1.0f);
                if (scale2 > 0 && scale2 > this.secondaryChart.minScale) {
                    primaryChart.scale = scale;
                    secondaryChart.scale = scale2;

                    primaryChart.chart.redraw();
                }
            }
        }
    }
}
