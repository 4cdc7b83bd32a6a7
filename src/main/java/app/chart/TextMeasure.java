/*
 * Measures the pixel bounds of a text drawn with a paint into a new Rect.
 */
package app.chart;

import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Bounds of a text drawn with a paint.
 */
public final class TextMeasure
{
	private TextMeasure() {
	}

	public static Rect getBounds(String text, Paint paint) {
		Rect rect = new Rect();
		// Bounds are relative to the drawing origin on the baseline, so top is negative for text
		// above it.
		paint.getTextBounds(text, 0, text.length(), rect);
		return rect;
	}
}
