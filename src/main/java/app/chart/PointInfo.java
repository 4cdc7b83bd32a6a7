package app.chart;

import android.graphics.Paint;

/**
 * Data describing one chart point.
 */
public final class PointInfo 
{
	public DateScaleRenderer source;
	  public org.a.a.b_2 time;
	  public float value;
	  public int index;
	  public org.a.a.e.c_2 markerInfo;
	  public LineStyle lineStyle;
	  public TextStyle pointStyle;
	  public Paint strokePaint;
	  public Paint fillPaint;

}
