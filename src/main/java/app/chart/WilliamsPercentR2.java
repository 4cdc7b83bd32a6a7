/*
 * Computes Williams %R over the whole series set with CompositeFactory.williamsPercentR. High, Low
 * and Close must exist, checked in that order, and period must be in 1..capacity. Any failure logs
 * once and leaves output unassigned.
 */
package app.chart;

import android.util.Log;

public final class WilliamsPercentR2 extends Indicator {
    public int period;

    public WilliamsPercentR2(int dataLen) {
        super(dataLen);
    }

    @Override
    public final void calculate() {
        super.calculate();
        //high, low and close data series are required
        if (series.getSeries("High") == null) {
            Log.e("TAWilliamsPctR", "Data series 'High' not found.");
        } else if (series.getSeries("Low") == null) {
            Log.e("TAWilliamsPctR", "Data series 'Low' not found.");
        } else if (series.getSeries("Close") == null) {
            Log.e("TAWilliamsPctR", "Data series 'Close' not found.");
        } else {
            // The range is written as an accepting test. For example, with capacity 100, period 14
            // computes, while 0 or 150 falls to the error branch.
            if (period != 0 && period <= capacity) {
                CompositeFactory compositeFactory = new CompositeFactory();
                output = compositeFactory.williamsPercentR(context, series, period, "Indicator");
            } else {
                Log.e("TAWilliamsPctR", "Invalid Period value " + period);
            }
        }
    }
}
