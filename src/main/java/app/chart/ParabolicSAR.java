package app.chart;

import android.util.Log;

/**
 * Computes a parabolic SAR from the High and Low series using minimum and maximum acceleration
 * factors. Each factor must be strictly positive. The two series objects are passed directly to
 * CompositeFactory.parabolicSar, and output is named "Indicator".
 */
public final class ParabolicSAR extends Indicator
{
	/** Maximum Acceleration Factor. */
	public float maxAcceleration;

	/** Minimum Acceleration Factor. */
	public float minAcceleration;

	@Override
    public final void calculate()
	{
		super.calculate();
		final DataSeries2 high = this.series.getSeries("High");
		if (high == null)
		{
			Log.e("TAParabolicSAR", "Data series 'High' not found.");
		} else
		{
			final DataSeries2 low = this.series.getSeries("Low");
			if (low == null)
			{
				Log.e("TAParabolicSAR", "Data series 'Low' not found.");
			} else
			{
				final float minFactor = this.minAcceleration;
				// Zero is rejected as well as negatives, so 0.02 passes but 0 does not.
				if (minFactor <= 0.0F)
				{
					Log.e("TAParabolicSAR", "Invalid MinAF value " + minFactor + ". Value should be greater then 0.");
				} else
				{
					final float maxFactor = this.maxAcceleration;
					// Checked independently of minFactor; a value of 0.2 passes this check
					// whatever minFactor is.
					if (maxFactor <= 0.0F)
					{
						Log.e("TAParabolicSAR", "Invalid MaxAF value " + maxFactor + ". Value should be greater then 0.");
					} else
					{
						this.output = CompositeFactory.parabolicSar(this.context, high, low, minFactor, maxFactor, "Indicator");
					}
				}
			}
		}

	}

	public ParabolicSAR(int capacity)
	{
        super(capacity);
	}
}
