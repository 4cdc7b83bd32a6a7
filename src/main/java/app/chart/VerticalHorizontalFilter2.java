/*
 * When period is in 1..capacity, it computes the vertical horizontal filter of the default input
 * series with CompositeFactory.
 */
package app.chart;

import android.util.Log;

public final class VerticalHorizontalFilter2 extends Indicator {

	public int period;

	public VerticalHorizontalFilter2(int dataLen) {
		super(dataLen);
	}

	@Override
	public final void calculate() {
		super.calculate();
		if (period == 0 || period > capacity) {
			Log.e("TAVerticalHorizontalFilter", "Invalid Period value " + period);
		} else {
			DataSeries2 source = series.getSeries(series.getSeriesName());
			CompositeFactory compositeFactory = new CompositeFactory();
			output = compositeFactory.verticalHorizontalFilter(context, source, period, "Indicator");
		}
	}
}
