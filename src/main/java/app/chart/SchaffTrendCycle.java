/*
 * Computes the Schaff trend cycle over the whole series set with CompositeFactory, using period,
 * both cycles, and smoothing as the moving-average type. All four OHLC series must exist, and
 * period, longCycle and shortCycle must each be in 1..capacity. The first failing check, in source
 * order, is the only one logged.
 */
package app.chart;

import android.util.Log;

public final class SchaffTrendCycle extends Indicator {

    public int shortCycle, longCycle, period;
    public int smoothing;

    public SchaffTrendCycle(int dataLen) {
        super(dataLen);
    }

    @Override
    public final void calculate() {
        super.calculate();
        // open,high, low and close data series are used
        if (series.getSeries("Open") == null) {
            Log.e("TASchaffTrendCycle", "Data series 'Open' not found.");
        } else if (series.getSeries("High") == null) {
            Log.e("TASchaffTrendCycle", "Data series 'High' not found.");
        } else if (series.getSeries("Low") == null) {
            Log.e("TASchaffTrendCycle", "Data series 'Low' not found.");
        } else if (series.getSeries("Close") == null) {
            Log.e("TASchaffTrendCycle", "Data series 'Close' not found.");
        } else {
            // The numeric checks run in this order, so with period 0 and longCycle 0 only the
            // period error appears.
            if (period == 0 || period > capacity) {
                Log.e("TASchaffTrendCycle", "Invalid period value " + period);
            } else if (longCycle == 0 || longCycle > capacity) {
                Log.e("TASchaffTrendCycle", "Invalid long cycle value " + longCycle);
            } else if (shortCycle == 0 || shortCycle > capacity) {
                Log.e("TASchaffTrendCycle", "Invalid short cycle value " + shortCycle);
            } else if (shortCycle > longCycle) {
                Log.e("TASchaffTrendCycle", "Short Cycle cannot be greater then Long Cycle");
            } else {
                isValidMaType(smoothing);
                CompositeFactory compositeFactory = new CompositeFactory();
                // The full series set is passed rather than one source, because several price
                // series are used.
                output = compositeFactory.schaffTrendCycle(context, series, period,
                        shortCycle, longCycle, smoothing, "Indicator");
            }
        }
    }
}
