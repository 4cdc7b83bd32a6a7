/*
 * Draws a series as a filled area. A path runs through the close of each bar from first to last,
 * drops to the plot's otherEnd edge and closes back at the first bar. The path is stroked grey one
 * pixel right and up, then shifted back and filled with a vertical gradient at alpha 200. An
 * exception anywhere stops the drawing and is swallowed.
 */
package app.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

/** Renders price series as area chart  
 */

public final class AreaRenderer implements SeriesRenderer {
	
	Paint paint = new Paint();
	
	@Override
	public final void draw(final Canvas canvas, final int barWidth, final int first, final int last,
			final int[] xPositions, final int[] opens, final int[] highs,
			final int[] lows, final int[] closes, final IndexRange plotArea) {
		
		paint.setAntiAlias(true);
		
		 try {

			Path aPath = new Path();
		    aPath.moveTo(xPositions[first], closes[first]);
             
            //move line to point for path
             for(int i = first+1; i <= last; i++ ) {
                      aPath.lineTo(xPositions[i], closes[i]);
             } //end for 
;
		    aPath.lineTo(xPositions[last], plotArea.otherEnd); 
		    aPath.lineTo(xPositions[first], plotArea.otherEnd);
		    aPath.close();
		 
		    paint.setStrokeWidth(2.0f);
		    paint.setShader(null);
		    paint.setStyle(Paint.Style.STROKE);
		    paint.setColor(Color.GRAY);
		    // Offset moves the path itself, so the fill below must shift it back by the same
		    // amount to land on the bars.
		    aPath.offset(1.0f, -1.0f);
		    canvas.drawPath(aPath, paint);
		 
		    paint.setStyle(Paint.Style.FILL);
		    paint.setShader(new LinearGradient(0, 0, 0, plotArea.otherEnd, Color.rgb(63, 137, 193), Color.rgb(20, 4, 36), Shader.TileMode.MIRROR));
		    paint.setAlpha(200);

		    aPath.offset(-1.0f,1.0f);
		    canvas.drawPath(aPath, paint);
		 
		} catch (Exception ex) {
			
		}	
	}

}
