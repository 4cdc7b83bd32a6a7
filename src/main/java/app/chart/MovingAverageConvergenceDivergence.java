/*
 * Works on the single series named by getSeriesName rather than Open/High/Low/Close. longCycle,
 * shortCycle and period must each be non-zero and at most capacity, and the two cycles must
 * differ. CompositeFactory then returns the main line and a signal line smoothed with maType.
 */
package app.chart;

import android.util.Log;

public final class MovingAverageConvergenceDivergence extends Indicator
{
	/** Long cycle period. */
	public int longCycle;
	
	/** Moving Average Method for calculating the Signal line */
	public int maType;
	
	/** Short cycle period */
	public int shortCycle;
	
	/** Moving Average calculation period */
	public int period;
	
	@Override
    public final void calculate()
	{
		super.calculate();
		// The range checks run before the equality check. With both cycles at 0, the long-cycle
		// range error is therefore the one logged.
		if (this.longCycle == 0 || this.longCycle > this.capacity)
		{
			Log.e("TAMACD", "Invalid long cycle value " + this.longCycle);
		} else if (this.shortCycle == 0 || this.shortCycle > this.capacity)
		{
			Log.e("TAMACD", "Invalid short cycle value " + this.shortCycle);
		} else if (this.period == 0 || this.period > this.capacity)
		{
			Log.e("TAMACD", "Invalid period value " + this.period);
		} else if (this.shortCycle == this.longCycle)
		{
			Log.e("TAMACD", "Long Periods cannot be the same as Short Cycle");
		} else
		{
			final int signalType = this.maType;
			// An invalid signal type is only logged; the call below still runs with that type.
			Indicator.isValidMaType(signalType);
			DataSeries2 source = this.series.getSeries(this.series.getSeriesName());
			// As with the histogram, the argument order is period, longCycle, shortCycle.
			this.output = CompositeFactory.movingAverageConvergenceDivergence(this.context, source, this.period, this.longCycle, this.shortCycle, signalType, "Indicator");
		}

	}
	
	@Override
	public final String[] getOutputNames(){
		// Lists two outputs: the main line and its signal line.
		return new String[] { "Indicator", "IndicatorSignal" };
	}

	public MovingAverageConvergenceDivergence(int capacity)
	{
        super(capacity);
	}
}
