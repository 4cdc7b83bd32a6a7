/*
 * Draws horizontal grid lines across the panel's full width, one at each tick value of the panel's
 * price scale, converted to pixels.
 */
package app.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.ArrayList;

public final class GridRenderer {
    public GridStyle gridStyle = GridStyle.GridLines;
    public LineStyle gridStroke = new LineStyle(Color.RED, 1f);
    public Paint gridPaint = new Paint();
    
    public ChartPanel chart;

    public GridRenderer() { }

    /**
     * The copy shares the same chart and gridStroke objects as the source but gets its own new
     * gridPaint.
     */
    public GridRenderer(GridRenderer source) {
        this();
        chart = source.chart;
        gridStroke = source.gridStroke;
        gridStyle = source.gridStyle;
    }

    public final void drawGrid(Canvas canvas) {
        ChartAxis scale = chart.priceScale;
        ArrayList scaleValues = scale.tickValues;
        // With no ticks there is nothing to draw.
        if (scaleValues.size() == 0) {
            return;
        }
        float startX = chart.bounds.left;
        float endX = chart.bounds.right;

        // All lines go into one Path so the grid is drawn in a single call.
        Path path = new Path();        
        for(Object value:scaleValues) {
            // Each tick value must be a Float, or this cast throws.
            float y = scale.valueToPixel((Float)value);
            path.moveTo(startX, y);
            path.lineTo(endX, y);
        }
        
        canvas.drawPath(path, gridPaint);
    }
}
