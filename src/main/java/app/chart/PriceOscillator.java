/*
 * Builds CompositeFactory.priceOscillator from the series named by getSeriesName, using
 * shortCycle, longCycle and maType. The cycle checks run in order, each logging and stopping on
 * failure. The type is then reported if unknown but still passed to the factory.
 */
package app.chart;

import android.util.Log;

public final class PriceOscillator extends Indicator
{
	public int longCycle;

	/** Moving Average calculation type. */
	public int maType;

	public int shortCycle;

	@Override
    public final void calculate()
	{
		super.calculate();
		final int shortValue = this.shortCycle;
		final int longValue = this.longCycle;
		final int type = this.maType;
		// This runs first, so short 20 with long 10 is rejected here before any range check. Short
		// 10 with long 20 moves on.
		if (shortValue >= longValue)
		{
			Log.e("TAPriceOscillator", "Short Cycle should be less then Long Cycle " + shortValue);
		} else if ((shortValue < 3) || (shortValue > this.capacity))
		{
			Log.e("TAPriceOscillator", "Invalid long cycle value " + shortValue + ". Minimum value should be 3.");
		} else if ((longValue < 2) || (longValue > this.capacity))
		{
			Log.e("TAPriceOscillator", "Invalid long cycle value " + longValue + ". Minimum value should be 2.");
		} else
		{
			Indicator.isValidMaType(type);
			DataSeries2 source = this.series.getSeries(this.series.getSeriesName());
			this.output = CompositeFactory.priceOscillator(this.context, source, shortValue, longValue, type, "Indicator");
		}

	}

	public PriceOscillator(int capacity)
	{
        super(capacity);
	}
}
