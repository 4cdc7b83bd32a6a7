/*
 * Needs only the High and Low series and sets output to PriceFunctions.medianPrice under the name
 * "Indicator". There are no parameters to validate.
 */
package app.chart;

import android.util.Log;

public final class MedianPrice extends Indicator
{ 
	@Override
    public final void calculate()
	{
		super.calculate();
		if (this.series.getSeries("High") == null)
		{
			Log.e("TAMedianPrice", "Data series 'High' not found.");
		} else if (this.series.getSeries("Low") == null)
		{
			Log.e("TAMedianPrice", "Data series 'Low' not found.");
		} else
		{
			this.output = PriceFunctions.medianPrice(this.context, this.series, "Indicator");
		}

	}

	public MedianPrice(int capacity)
	{
        super(capacity);
	}
}
