/*
 * Requires a period of at least 2 and at most capacity, then runs
 * LinearRegression.linearRegression on the series named by getSeriesName. The single output is
 * labelled "Forecast".
 */
package app.chart;

import android.util.Log;

public final class LinearRegressionForecast extends Indicator {
    public int period;

    @Override
    public final void calculate() {
        super.calculate();
	    // A period of 1 is logged and rejected here, so 2 is the smallest accepted value.
	    if ((this.period < 2) || (this.period > this.capacity))
		{
			Log.e("TALinearRegressionForecast", "Invalid period value " + this.period + ". Value minimum should be 2");
		} else
		{
			DataSeries2 source = this.series.getSeries(this.series.getSeriesName());
			this.output = LinearRegression.linearRegression(this.context, source, this.period);
		}

	}

	@Override
    public final String[] getOutputNames()
	{
		return new String[] { "Forecast" };
	}

	public LinearRegressionForecast(int capacity) {
        super(capacity);
    }
}
