/*
 * Requires the Open, High, Low and Close series and a period in 1..capacity, then computes
 * deviation bands over the whole series set with Indicators.deviationBands. Each series check
 * returns early after logging, and a bad period also only logs, so output is left unassigned in
 * every failure case.
 */
package app.chart;

import android.util.Log;

public final class RandomWalkIndex extends Indicator {
    public int period;

    public RandomWalkIndex(int dataLen) {
        super(dataLen);
    }

    @Override
    public final void calculate() {
        super.calculate();
        if (series.getSeries("Open") == null) {
            Log.e("TARandomWalkIndex", "Data series 'Open' not found.");
            return;
        }
        if (series.getSeries("High") == null) {
            Log.e("TARandomWalkIndex", "Data series 'High' not found.");
            return;
        }
        if (series.getSeries("Low") == null) {
            Log.e("TARandomWalkIndex", "Data series 'Low' not found.");
            return;
        }
        if (series.getSeries("Close") == null) {
            Log.e("TARandomWalkIndex", "Data series 'Close' not found.");
        } else {
            if (period == 0 || period > capacity) {
                Log.e("TARandomWalkIndex", "Invalid Period value " + period);
            } else {
                Indicators indicators = new Indicators();
                output = indicators.deviationBands(context, series, period, "Indicator");
            }
        }

    }

    @Override
    public final String[] getOutputNames() {
        // The output order is the high band first, then the low band, matching what deviationBands
        // produces.
        return new String[]{"Indicator High", "Indicator Low"};
    }
}
