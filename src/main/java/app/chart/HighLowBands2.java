/*
 * Looks up High, Low and Close once and hands those three series objects straight to
 * Bands.highLowBands together with period. This is instead of passing the collection. Open is not
 * required. Output has three named lines: median, top and bottom.
 */
package app.chart;

import android.util.Log;

public final class HighLowBands2 extends Indicator {
	public int period;

    @Override
    public final void calculate() {
        super.calculate();
	    DataSeries2 high = this.series.getSeries("High");
		if (high == null)
		{
			Log.e("TAHighLowBands", "Data series 'High' not found.");
		} else
		{
			DataSeries2 low = this.series.getSeries("Low");
			if (low == null)
			{
				Log.e("TAHighLowBands", "Data series 'Low' not found.");
			} else
			{
				DataSeries2 close = this.series.getSeries("Close");
				if (close == null)
				{
					Log.e("TAHighLowBands", "Data series 'Close' not found.");
				} else if ((this.period < 6) || (this.period > this.capacity))
				{
					Log.e("TAHighLowBands", "Invalid period value " + this.period + ". Minimum value should be 6.");
				} else
				{
					this.output = Bands.highLowBands(this.context, high, low, close, this.period);
				}
			}
		}

	}

	@Override
    public final String[] getOutputNames()
	{
		return new String[] { "High Low Bands Median", "High Low Bands Top", "High Low Bands Bottom" };
	}

	public HighLowBands2(int capacity) {
        super(capacity);
    }
}
