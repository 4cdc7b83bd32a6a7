/*
 * Runs CompositeFactory.chandeForecastOscillator on the series named by getSeriesName when period
 * is neither 0 nor above capacity; any other period is only logged, and output is not assigned by
 * this method.
 */
package app.chart;

import android.util.Log;

public final class ChandeForecastOscillator extends Indicator {

    public int period;

    public ChandeForecastOscillator(int id) {
        super(id);
    }

    @Override
    public final void calculate() {
        super.calculate();
        String str = null;

        if (period == 0 || period > capacity) {
            str = "Invalid period value " + period;
            Log.e("TAChandeForecastOscillator", str);
        } else {
            DataSeries2 ms = series.getSeries(series.getSeriesName());
            CompositeFactory family = new CompositeFactory();
            output = family.chandeForecastOscillator(context, ms, period, "Indicator");
        }
    }

}
