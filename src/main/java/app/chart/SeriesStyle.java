package app.chart;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * Drawing settings for one chart series. The default colour is light grey and the default text
 * size is 25.
 */
public final class SeriesStyle {

    public int color = Color.LTGRAY;
    public Paint paint = new Paint();
    public DateAxisData renderer;

    public int left;
    public int right;
    public int top;
    public int bottom;
    public int margin;
    public int textSize = 25;
    // scroll bar height; the bar sits one thickness below margin
    public int thickness = 3;
}
