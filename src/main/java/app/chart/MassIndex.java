/*
 * Checks that High and Low exist and that period is between 4 and capacity. It then computes
 * Indicators.massIndex over the collection under the name "Indicator".
 */
package app.chart;

import android.util.Log;

public final class MassIndex extends Indicator
{
	/** Mass Index calculation period. */
	public int period;

	@Override
    public final void calculate()
	{
		super.calculate();
		if (this.series.getSeries("High") == null)
		{
			Log.e("TAMassIndex", "Data series 'High' not found.");
		} else if (this.series.getSeries("Low") == null)
		{
			Log.e("TAMassIndex", "Data series 'Low' not found.");
		} else if ((this.period < 4) || (this.period > this.capacity))
		{
			Log.e("TAMassIndex", "Invalid period value " + this.period + ". Minimum value should be 4");
		} else
		{
			this.output = Indicators.massIndex(this.context, this.series, this.period, "Indicator");
		}

	}

	public MassIndex(int capacity)
	{
        super(capacity);
	}
}
