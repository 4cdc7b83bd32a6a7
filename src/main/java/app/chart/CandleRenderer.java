/*
 * Draws candlesticks for bars first through last. Each bar gets a wick from high to low and a body
 * between open and close, reaching barWidth either side of its x. A bar's color comes from
 * comparing its close with the previous close, so bars must be drawn in index order. An exception
 * on one bar is printed and the next bar still draws.
 */
package app.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/** Renders candle charts  
 */

public final class CandleRenderer implements SeriesRenderer {

	Paint paint = new Paint();
	private int fillColor = Color.rgb(0, 21, 52);
	private int upColor = Color.rgb(151, 255, 254);;
	private int downColor = Color.rgb(255, 63, 14);
	
	public CandleRenderer() {
		
	}
	
	public CandleRenderer(int up, int down) {
		this.upColor = up;
		this.downColor = down;
	}
	
	@Override
	public final void draw(final Canvas canvas, final int barWidth, final int first, final int last,
			final int[] xPositions, final int[] opens, final int[] highs,
			final int[] lows, final int[] closes, final IndexRange plotArea) {
		
		paint.setAntiAlias(true);
		// drawMode carries over between iterations. When a close equals the previous close, no
		// branch below sets it, so the bar keeps the previous bar's color.
		int	drawMode = this.upColor;
		
		for (int indexer = first; indexer <= last; indexer++) {
			try {				
		
				// Bar zero has no previous close, so its own open and close decide: open below
				// close gives downColor, otherwise upColor.
				if (indexer==0) {
					if (opens[indexer] < closes[indexer]) {
						drawMode = this.downColor;
					} else {
						drawMode = this.upColor;
					}
				} else if (closes[indexer] < closes[indexer - 1]) {
					drawMode = this.upColor;
				} else {
					if (closes[indexer] > closes[indexer - 1]) {
						drawMode = this.downColor;
					} 
				}
				
				// wick
				paint.setStyle(Paint.Style.STROKE);
				paint.setColor(drawMode);
				canvas.drawLine(xPositions[indexer], highs[indexer], xPositions[indexer], lows[indexer], paint);

				//choose fill
				if (opens[indexer] < closes[indexer]) {
					//body filled in the candle color
                	paint.setStyle(Paint.Style.FILL);
                	paint.setColor(drawMode);
                	// Here open is the smaller y value, so it is passed as the rectangle's top
                	// edge.
                	canvas.drawRect(xPositions[indexer]-barWidth,opens[indexer], xPositions[indexer]+barWidth, closes[indexer] , paint);
                } else {
                	//body filled with the background color and outlined
                	paint.setStyle(Paint.Style.FILL);
                	paint.setColor(this.fillColor);
                	// With open at or above close, close is the smaller or equal y value, so it
                	// becomes the top edge; the fill hides the wick behind the body before the
                	// outline is drawn.
                	canvas.drawRect(xPositions[indexer]-barWidth,closes[indexer], xPositions[indexer]+barWidth, opens[indexer] , paint);

                	paint.setStyle(Paint.Style.STROKE);
                	paint.setColor(drawMode);
                	
                	//a flat candle is drawn as a line
                	if (opens[indexer]==closes[indexer])
                		canvas.drawLine(xPositions[indexer]-barWidth,closes[indexer], xPositions[indexer]+barWidth, opens[indexer] , paint);               	
                	else
                		canvas.drawRect(xPositions[indexer]-barWidth,closes[indexer], xPositions[indexer]+barWidth, opens[indexer] , paint);
                }
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
	}

}
