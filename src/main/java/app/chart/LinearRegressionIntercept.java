/*
 * Checks that period lies between 2 and capacity, then computes LinearRegression.linearRegression
 * over the series named by getSeriesName. It exposes one output, labelled "Intercept".
 */
package app.chart;

import android.util.Log;

public final class LinearRegressionIntercept extends Indicator {
    public int period;

    @Override
    public final void calculate() {
        super.calculate();
	    // Both zero and one fail the lower bound, and anything over capacity fails the upper
	    // bound.
	    if ((this.period < 2) || (this.period > this.capacity))
		{
			Log.e("TALinearRegressionIntercept", "Invalid period value " + this.period + ". Value minimum should be 2");
		} else
		{
			DataSeries2 source = this.series.getSeries(this.series.getSeriesName());
			this.output = LinearRegression.linearRegression(this.context, source, this.period);
		}

	}

	@Override
    public final String[] getOutputNames()
	{
		return new String[] { "Intercept" };
	}

	public LinearRegressionIntercept(int capacity) {
        super(capacity);
    }
}
