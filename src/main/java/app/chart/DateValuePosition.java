/*
 * Position given as a date and a price: toPoint maps the date through the chart's date scale to x
 * and the price through the panel's price scale to y.
 */
package app.chart;

import android.graphics.PointF;

public final class DateValuePosition extends PointPosition {
	public org.joda.time.DateTime date;
	public float value;

	public DateValuePosition(org.joda.time.DateTime dateTime, float val) {
		date = dateTime;
		value = val;
	}

	@Override
	public final PointF toPoint(ChartPanel paramChartPanel) {
		float f1 = paramChartPanel.chart.getDateScale().xOf(date);
		float f2 = paramChartPanel.priceScale.valueToPixel(value);
		return new PointF(f1, f2);
	}
}
