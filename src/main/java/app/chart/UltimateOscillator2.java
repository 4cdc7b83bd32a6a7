/*
 * Computes the ultimate oscillator over the whole series set with CompositeFactory, using three
 * cycle lengths. High, Low and Close must exist, each checked with an early return after logging.
 * Then each cycle must be nonzero.
 */
package app.chart;

import android.util.Log;

public final class UltimateOscillator2 extends Indicator {

	public int cycle1, cycle2, cycle3;

	public UltimateOscillator2(int dataLen) {
		super(dataLen);
	}

	@Override
	public final void calculate() {
		super.calculate();
		// high, low and close data series are required
        if (series.getSeries("High") == null) {
            Log.e("TAUltimateOscillator", "Data series 'High' not found.");
            return;
        }
        if (series.getSeries("Low") == null) {
            Log.e("TAUltimateOscillator", "Data series 'Low' not found.");
            return;
        }
        if (series.getSeries("Close") == null) {
            Log.e("TAUltimateOscillator", "Data series 'Close' not found.");
        } else {
            // The cycles are tested only against zero, with no capacity bound. For example, 7, 14
            // and 28 pass, and cycle2 = 0 logs only the cycle2 error.
            if (cycle1 == 0) {
                Log.e("TAUltimateOscillator", "Invalid cycle1 value " + cycle1);
            } else if (cycle2 == 0) {
                Log.e("TAUltimateOscillator", "Invalid cycle2 value " + cycle2);
            } else if (cycle3 == 0) {
                Log.e("TAUltimateOscillator", "Invalid cycle3 value " + cycle3);
            } else {
                CompositeFactory compositeFactory = new CompositeFactory();
                output = compositeFactory.ultimateOscillator(context, series, cycle1, cycle2, cycle3, "Indicator");
            }
        }
	}
}
