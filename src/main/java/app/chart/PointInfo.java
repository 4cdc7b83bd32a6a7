/*
 * Holds the data for one chart point (its time, value and index) together with the styles and
 * paints used to draw it.
 */
package app.chart;

import android.graphics.Paint;

public final class PointInfo 
{
	public DateScaleRenderer source;
	  public org.joda.time.DateTime time;
	  public float value;
	  public int index;
	  public org.joda.time.format.DateTimeFormatterBuilder markerInfo;
	  public LineStyle lineStyle;
	  public TextStyle pointStyle;
	  public Paint strokePaint;
	  public Paint fillPaint;

}
