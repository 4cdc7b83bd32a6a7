/*
 * Draws axis labels at given pixel rows, each with its text, a short tick mark at the left and a
 * line across to the right edge. labels and yPositions are read in parallel, so yPositions needs
 * at least as many entries as labels.
 */
package app.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public final class LabelRenderer {
    public PriceScale axis;
    public String[] labels;
    public int left, right;
    public int[] yPositions;
        
    private final int padding = 4;
    
    Paint paint = new Paint();
    private int textColor = Color.WHITE;
    private int lineColor = Color.rgb(18, 40, 73);
    
    public LabelRenderer(){}

    public final void drawLabels(Canvas context)
    {
        // No labels set means nothing is drawn.
        if(labels == null) 
            return;
        
        paint.setAntiAlias(true);
        paint.setColor(Color.GREEN);
        
        //set labels
        for(int i = 0; i < labels.length;i++)
        {
            // Size and text colour are set again for every label because the previous label ended
            // with the line colour.
            paint.setTextSize(24f);
            paint.setColor(textColor);
            
            //label text
            context.drawText(labels[i], left + padding + 2, yPositions[i] + padding, paint);
            
            //tick mark
            context.drawLine(left + 2, yPositions[i], left + padding, yPositions[i], paint);
            
            //label line
            paint.setColor(lineColor);
            // Example: left 100, right 400, y 50 puts the text at (106, 54), the tick from 102 to
            // 104 and the line from 400 back to 100.
            context.drawLine(right, yPositions[i], left, yPositions[i], paint);
        }
    }
}
