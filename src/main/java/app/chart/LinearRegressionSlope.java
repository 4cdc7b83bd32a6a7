/*
 * Runs LinearRegression.linearRegression on the series named by getSeriesName when period is
 * non-zero and at most capacity. It reports one output called "Slope".
 */
package app.chart;

import android.util.Log;

public final class LinearRegressionSlope extends Indicator {
    public int period;

    @Override
    public final void calculate() {
        super.calculate();
	    // Only zero is excluded at the low end, so a period of 1 passes this check.
	    if((this.period == 0) || (this.period > this.capacity))
		{
			Log.e("TALinearRegressionSlope", "Invalid period value " + this.period);
		} else
		{
			DataSeries2 source = this.series.getSeries(this.series.getSeriesName());
			this.output = LinearRegression.linearRegression(this.context, source, this.period);
		}

	}

	@Override
    public final String[] getOutputNames()
	{
		return new String[] { "Slope" };
	}

	public LinearRegressionSlope(int capacity) {
        super(capacity);
    }
}
