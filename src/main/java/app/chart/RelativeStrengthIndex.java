/*
 * When period lies in 1..capacity, it computes the relative strength index of the default input
 * series with Indicators.relativeStrengthIndex. Otherwise it only logs.
 */
package app.chart;

import android.util.Log;

public final class RelativeStrengthIndex extends Indicator {

	public int period;

	public RelativeStrengthIndex(int dataLen) {
		super(dataLen);
	}

	@Override
	public final void calculate() {
		super.calculate();
        if (period == 0 || period > capacity) {
            Log.e("TARelativeStrengthIndex", "Invalid Period value " + period);
        } else {
            // The source is the series named by getSeriesName, not a fixed price field.
            DataSeries2 source = series.getSeries(series.getSeriesName());
            Indicators indicators = new Indicators();
            output = indicators.relativeStrengthIndex(context, source, period, "Indicator");
		}
	}
}
