/*
 * Draws OHLC bars for indexes first through last. Each bar is a vertical line from high to low,
 * with a left tick at the open and a right tick at the close, each barWidth long. Bars with open
 * below close use upColor and all others downColor. A bar that throws is skipped silently.
 */
package app.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/** Handles OHLC bars
 */
public final class OhlcRenderer implements SeriesRenderer {

	Paint paint = new Paint();
	
	public OhlcRenderer() {
		
	}
	
	/**
	 * Arguments come in down, up order, the reverse of CandleRenderer's constructor.
	 */
	public OhlcRenderer(int down, int up) {		
		this.downColor = down;
		this.upColor = up;
	}
	
	@Override
	public final void draw(final Canvas canvas, final int barWidth, final int first, final int last,
			final int[] xPositions, final int[] opens, final int[] highs,
			final int[] lows, final int[] closes, final IndexRange plotArea) {
		
		paint.setAntiAlias(true);
		paint.setColor(this.neutralColor);

		for (int index = first; index <= last; index++) {
			try {
				if (opens[index] < closes[index]) {
					paint.setColor(this.upColor);
				} else {
					paint.setColor(this.downColor);
				}

				canvas.drawLine(xPositions[index], highs[index], xPositions[index], lows[index], paint);
				canvas.drawLine(xPositions[index] - barWidth, opens[index], xPositions[index], opens[index], paint);
				canvas.drawLine(xPositions[index], closes[index], xPositions[index] + barWidth, closes[index], paint);

			} catch (Exception ex) {

			}
		}
	}
	
	private int neutralColor = Color.rgb(151, 255, 254);
	private int upColor = Color.rgb(151, 255, 254);
	private int downColor = Color.rgb(151, 255, 254);

}
