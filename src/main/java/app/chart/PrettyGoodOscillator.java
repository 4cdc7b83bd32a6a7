/*
 * Requires the Open, High, Low and Close series and a period from 1 to capacity. It then sets
 * output to CompositeFactory.prettyGoodOscillator over the whole collection under the name
 * "Indicator". Each failure logs one error and stops the method.
 */
package app.chart;

import android.util.Log;

public final class PrettyGoodOscillator extends Indicator
{
	public int period;

    @Override
    public final void calculate()
	{
		super.calculate();
		if (this.series.getSeries("Open") == null)
		{
			Log.e("TAPrettyGoodOscillator", "Data series 'Open' not found.");
		} else if (this.series.getSeries("High") == null)
		{
			Log.e("TAPrettyGoodOscillator", "Data series 'High' not found.");
		} else if (this.series.getSeries("Low") == null)
		{
			Log.e("TAPrettyGoodOscillator", "Data series 'Low' not found.");
		} else if (this.series.getSeries("Close") == null)
		{
			Log.e("TAPrettyGoodOscillator", "Data series 'Close' not found.");
		} else if (this.period == 0 || this.period > this.capacity)
		{
			Log.e("TAPrettyGoodOscillator", "Invalid Period value " + this.period);
		} else
		{
			this.output = CompositeFactory.prettyGoodOscillator(this.context, this.series, this.period, "Indicator");
		}

	}

	public PrettyGoodOscillator(int capacity)
	{
        super(capacity);
	}
}
