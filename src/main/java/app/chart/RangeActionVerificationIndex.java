/*
 * Computes the percent difference between a short and a long cycle over the default input series
 * with Indicators.percentDifference. Each cycle must be in 1..capacity, and shortCycle may not
 * exceed longCycle.
 */
package app.chart;

import android.util.Log;

public final class RangeActionVerificationIndex extends Indicator {

    public int shortCycle, longCycle;

    public RangeActionVerificationIndex(int dataLen) {
        super(dataLen);
    }

    @Override
    public final void calculate() {
        super.calculate();
        if (longCycle == 0 || longCycle > capacity) {
            Log.e("TARAVI", "Invalid long cycle value "+longCycle);
        } else if (shortCycle == 0 || shortCycle > capacity) {
            Log.e("TARAVI", "Invalid short cycle value "+shortCycle);
        } else if (shortCycle > longCycle) {
            Log.e("TARAVI", "Long Cycle cannot be smaller then Short Cycle");
        } else {
            // Get input series
            DataSeries2 source = series.getSeries(series.getSeriesName());
            Indicators indicator = new Indicators();
            output = indicator.percentDifference(context, source, shortCycle, longCycle, "Indicator");
        }
    }
}
