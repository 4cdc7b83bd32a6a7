package app.chart;

import android.graphics.Canvas;

/** Defines requires methods for a plot renderer
 *  
 */

public interface SeriesRenderer {
	/** Draws series data
	 * 
	 * @param c use Canvas to draw on
	 * @param barWidth width of bar
	 * @param first first point on Canvas
	 * @param last last point on Canvas
	 * @param xPositions x position of points
	 * @param opens y positions of the opens
	 * @param highs
	 * @param lows
	 * @param closes
	 * @param plotRect
	 */
	void draw(Canvas c, int barWidth, int first, int last,
			int[] xPositions, int[] opens, int[] highs,
			int[] lows, int[] closes, IndexRange plotRect);

}
