/*
 * Runs Indicators.performance on the series named by getSeriesName without any validation.
 */
package app.chart;

public final class TypicalPrice extends Indicator
{
	@Override
    public final void calculate()
	{
		super.calculate();
		DataSeries2 source = this.series.getSeries(this.series.getSeriesName());
		this.output = Indicators.performance(this.context, source, "Indicator");
	}

	public TypicalPrice(int capacity)
	{
        super(capacity);
	}
}
