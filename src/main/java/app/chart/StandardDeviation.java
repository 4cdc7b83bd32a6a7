/*
 * When period is in 1..capacity, it computes the standard deviation of the default input series
 * with PriceFunctions.standardDeviation, using deviations and shift as the moving-average type.
 */
package app.chart;

import android.util.Log;

public final class StandardDeviation extends Indicator {

	public int period;
	public int shift;
	//should not exceed 10
	public int deviations;

	public StandardDeviation(int dataLen) {
		super(dataLen);
	}

	@Override
	public final void calculate() {
		super.calculate();
        if (period == 0 || period > capacity) {
            Log.e("TAStandardDeviation", "Invalid Period value " + period);
        } else {
            // This check only logs and has no else branch, so the computation below still runs
            // with the given deviations, for example 12.
            if (deviations > 10) {
                Log.e("TAStandardDeviation", "Invalid Standard Deviations value " + deviations +
                        ". Maximum value should be 10");
            }
            isValidMaType(shift);
            DataSeries2 source = series.getSeries(series.getSeriesName());
            PriceFunctions priceFunctions = new PriceFunctions();
            output = priceFunctions.standardDeviation(context, source, period, deviations,
                    shift, "Indicator");
        }
	}
}
