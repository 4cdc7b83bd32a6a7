/*
 * Computes historical volatility over the series named by getSeriesName. period must be between 1
 * and capacity and barHistory must be non-zero before Indicators.historicalVolatility is called.
 */
package app.chart;

import android.util.Log;

public final class HistoricalVolatility2 extends Indicator {
    public int barHistory;
	public int period;
	public int tradingDays;

    @Override
    public final void calculate() {
        super.calculate();
	    if ((this.period == 0) || (this.period > this.capacity))
	    {
			Log.e("TAHistoricalVolatility", "Invalid period value " + this.period);
		} else if (this.barHistory == 0)
		{
			Log.e("TAHistoricalVolatility", "Invalid Bar History value " + this.barHistory);
		} else
		{
			DataSeries2 source = this.series.getSeries(this.series.getSeriesName());
			// tradingDays is passed on as is, including 0, because nothing above checks it.
			this.output = Indicators.historicalVolatility(this.context, source, this.period, this.barHistory, this.tradingDays, "Indicator");
		}

	}

    public HistoricalVolatility2(int capacity) {
        super(capacity);
    }
}
