/*
 * Runs an exponential moving average over one series, the one whose name the collection reports
 * through getSeriesName, after checking that period is non-zero and no larger than capacity.
 */
package app.chart;

import android.util.Log;

public final class ExponentialMovingAverage2 extends Indicator {
	public int period;

    @Override
    public final void calculate() {
	    super.calculate();
	    if ((this.period == 0) || (this.period > this.capacity))
		{
			Log.e("TAExponentialMovingAverage", "Invalid period value " + this.period);
		} else
		{
			// Only this single series is needed, so unlike the multi-series indicators no
			// Open/High/Low/Close lookup is made.
			DataSeries2 source = this.series.getSeries(this.series.getSeriesName());
			this.output = MovingAverages.exponentialMovingAverage(this.context, source, this.period, "Indicator");
		}

	}

	public ExponentialMovingAverage2(int capacity) {
        super(capacity);
    }
}
