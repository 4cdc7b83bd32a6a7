/*
 * Holds a font size, colour and typeface and copies them onto a Paint; the default size of 14 is
 * not scaled by density.
 */
package app.chart;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * 字体样式
 */
public final class TextStyle {

    /**
     * 默认字号
     */
    public float textSize;
    /**
     * 默认字体颜色
     */
    public int textColor;
    /**
     * 默认字体
     */
    public Typeface typeface;

    public TextStyle() {
        this.textSize = 14;
        this.textColor = Color.BLACK;
        this.typeface = Typeface.SERIF;
    }

    public final void applyTo(Paint paint) {
        paint.setDither(true);
        paint.setColor(this.textColor);
        paint.setTextSize(this.textSize);
        // A null typeface leaves the paint's current typeface unchanged.
        if (this.typeface != null) {
            paint.setTypeface(this.typeface);
        }
    }
}
