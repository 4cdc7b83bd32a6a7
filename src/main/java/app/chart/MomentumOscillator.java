/*
 * Computes CompositeFactory.momentumOscillator on the series named by getSeriesName once period is
 * non-zero and no larger than capacity.
 */
package app.chart;

import android.util.Log;

public final class MomentumOscillator extends Indicator
{
	/** Momentum Oscillator calculation period. */
	public int period;

	@Override
    public final void calculate()
	{
		super.calculate();
		if (this.period == 0 || this.period > this.capacity)
		{
			Log.e("TAMomentumOscillator", "Invalid period value " + this.period);
		} else
		{
			// The oscillator needs only one series, so no Open/High/Low/Close presence checks run.
			DataSeries2 source = this.series.getSeries(this.series.getSeriesName());
			this.output = CompositeFactory.momentumOscillator(this.context, source, this.period, "Indicator");
		}

	}

	public MomentumOscillator(int capacity)
	{
        super(capacity);
	}
}
