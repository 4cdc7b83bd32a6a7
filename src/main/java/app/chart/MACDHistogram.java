/*
 * Requires the Open, High, Low and Close series and three lengths: longCycle, shortCycle and
 * period. Each length must be non-zero and at most capacity, and the two cycles must differ. After
 * that, CompositeFactory.macdHistogram builds output under the name "Indicator". The checks run in
 * order, so a range error on one length is logged before the equality check is reached.
 */
package app.chart;

import android.util.Log;

public final class MACDHistogram extends Indicator
{
	/** Long cycle period. */
	public int longCycle;

	/** Short cycle period */
	public int shortCycle;

	/** Moving Average calculation period */
	public int period;

    @Override
    public final void calculate()
	{
		super.calculate();
		if (this.series.getSeries("Open") == null)
		{
			Log.e("TAMACDHistogram", "Data series 'Open' not found.");
		} else if (this.series.getSeries("High") == null)
		{
			Log.e("TAMACDHistogram", "Data series 'High' not found.");
		} else if (this.series.getSeries("Low") == null)
		{
			Log.e("TAMACDHistogram", "Data series 'Low' not found.");
		} else if (this.series.getSeries("Close") == null)
		{
			Log.e("TAMACDHistogram", "Data series 'Close' not found.");
		} else if ((this.longCycle == 0) || (this.longCycle > this.capacity))
		{
			Log.e("TAMACDHistogram", "Invalid long cycle value " + this.longCycle);
		} else if ((this.shortCycle == 0) || (this.shortCycle > this.capacity))
		{
			Log.e("TAMACDHistogram", "Invalid short cycle value " + this.shortCycle);
		} else if ((this.period == 0) || (this.period > this.capacity))
		{
			Log.e("TAMACDHistogram", "Invalid period value " + this.period);
		} else if (this.shortCycle == this.longCycle)
		{
			Log.e("TAMACDHistogram", "Long Cycle cannot be the same as Short Cycle");
		} else
		{
			// Arguments are passed as period first, then longCycle and shortCycle, which differs
			// from the field order.
			this.output = CompositeFactory.macdHistogram(this.context, this.series, this.period, this.longCycle, this.shortCycle, "Indicator");
		}

	}

	public MACDHistogram(int capacity)
	{
        super(capacity);
	}
}
