/*
 * Builds upper and lower envelope lines around a moving average of the series named by
 * getSeriesName. First period is checked, then maType is reported, then deviations must fall in 0
 * to 100. Only when all checks pass does Bands.movingAverageEnvelope set output.
 */
package app.chart;

import android.util.Log;

public final class MovingAverageEnvelope extends Indicator
{
	/** Number of standard deviations. */
	public float deviations;

	/** Moving Average calculation type. */
	public int maType;

	/** Moving Average calculation period. */
	public int period;

    @Override
    public final void calculate()
	{
		super.calculate();
		if (this.period == 0 || this.period > this.capacity)
		{
			Log.e("TAMovingAverageEnvelope", "Invalid period value " + this.period);
		} else
		{
			final int type = this.maType;
			Indicator.isValidMaType(type);
			final float deviationCount = this.deviations;
			// Both bounds are inclusive: 0 and 100 pass, while -0.5 or 100.5 are logged and stop
			// the calculation.
			if ((deviationCount < 0.0F) || (deviationCount > 100.0F))
			{
				Log.e("TAMovingAverageEnvelope", "Invalid Standard Deviations value " + deviationCount + ". Value should be in [0..100] range.");
			} else
			{
				DataSeries2 source = this.series.getSeries(this.series.getSeriesName());
				this.output = Bands.movingAverageEnvelope(this.context, source, this.period, type, deviationCount);
			}
		}

	}

    @Override
    public final String[] getOutputNames()
	{
		return new String[] { "Envelope Top", "Envelope Bottom" };
	}

	public MovingAverageEnvelope(int capacity)
	{
        super(capacity);
	}
}
