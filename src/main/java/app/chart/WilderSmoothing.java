/*
 * When period is in 1..capacity, it applies Wilder smoothing to the default input series.
 * Otherwise it only logs.
 */
package app.chart;

import android.util.Log;

public final class WilderSmoothing extends Indicator {
    public int period;

    public WilderSmoothing(int dataLen) {
        super(dataLen);
    }

    @Override
    public final void calculate() {
        super.calculate();
        if (period == 0 || period > capacity) {
            Log.e("TAWellesWilderSmoothing", "Invalid Period value " + period);
        } else {
            DataSeries2 source = series.getSeries(series.getSeriesName());
            // This is a static call that, unlike the other indicators, takes no context argument.
            output = MovingAverages.wilderSmooth(source, period, "Indicator");
        }
    }
}
