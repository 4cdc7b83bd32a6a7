/*
 * Computes the indicator with Indicators.range over the whole series set, using period and offset,
 * the latter passed through isValidMaType. The Open, High, Low and Close series are checked in
 * that order. The first missing series, or a bad period, logs one error, and output is then not
 * assigned.
 */
package app.chart;

import android.util.Log;

public final class QStickIndicator2 extends Indicator {
	public int period;
    public int offset;

	public QStickIndicator2(int dataLen) {
		super(dataLen);
	}

	@Override
	public final void calculate() {
		super.calculate();
        //open, high, low and close data series are required
		if (series.getSeries("Open") == null) {
			Log.e("TAQStick", "Data series 'Open' not found.");
		} else if (series.getSeries("High") == null) {
			Log.e("TAQStick", "Data series 'High' not found.");
		} else if (series.getSeries("Low") == null) {
			Log.e("TAQStick", "Data series 'Low' not found.");
		} else if (series.getSeries("Close") == null) {
			Log.e("TAQStick", "Data series 'Close' not found.");
		} else {
            // A period is accepted when it is nonzero and at most capacity. For example, with
            // capacity 100, 14 passes while 0 and 101 fail.
            if (period != 0 && period <= capacity) {
                isValidMaType(offset);
                Indicators indicators = new Indicators();
                output = indicators.range(context, series, period, offset,"Indicator");
            } else {
                Log.e("TAQStick", "Invalid Period value " + period);
            }
		}
	}
}
