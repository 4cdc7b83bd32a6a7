/*
 * Computes PriceFunctions.priceRoc over the series named by getSeriesName once period is non-zero
 * and at most capacity.
 */
package app.chart;

import android.util.Log;

public final class PriceROC extends Indicator
{
	public int period;

	@Override
    public final void calculate()
	{
		super.calculate();
		// A failure here leaves output null, so getValue returns NaN.
		if (this.period == 0 || this.period > this.capacity)
		{
			Log.e("TAPriceROC", "Invalid period value " + this.period);
		} else
		{
			DataSeries2 source = this.series.getSeries(this.series.getSeriesName());
			this.output = PriceFunctions.priceRoc(this.context, source, this.period, "Indicator");
		}

	}

	public PriceROC(int capacity)
	{
        super(capacity);
	}
}
