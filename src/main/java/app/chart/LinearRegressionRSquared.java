/*
 * Validates that period is between 2 and capacity, then stores the result of
 * LinearRegression.linearRegression over the series named by getSeriesName. The output name is
 * "RSquared".
 */
package app.chart;

import android.util.Log;

public final class LinearRegressionRSquared extends Indicator {
    public int period;

    @Override
    public final void calculate() {
        super.calculate();
	    // Periods below 2 are logged with the minimum in the message, and output stays null.
	    if ((this.period < 2) || (this.period > this.capacity))
		{
			Log.e("TALinearRegressionR_Squared", "Invalid period value " + this.period + ". Value minimum should be 2");
		} else
		{
			DataSeries2 source = this.series.getSeries(this.series.getSeriesName());
			this.output = LinearRegression.linearRegression(this.context, source, this.period);
		}

	}

	@Override
    public final String[] getOutputNames()
	{
		return new String[] { "RSquared" };
	}
	public LinearRegressionRSquared(int capacity) {
        super(capacity);
    }

}
