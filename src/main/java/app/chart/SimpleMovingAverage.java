/*
 * When period is in 1..capacity, it computes a simple moving average of the default input series
 * with MovingAverages.simpleMovingAverage. Otherwise it only logs.
 */
package app.chart;

import android.util.Log;

public final class SimpleMovingAverage extends Indicator {

    public int period;

    public SimpleMovingAverage(int dataLen) {
        super(dataLen);
    }

    @Override
    public final void calculate() {
        super.calculate();
        if (period == 0 || period > capacity) {
            Log.e("TASimpleMovingAverageIndicator", "Invalid period value " + period);
        } else {
            // Uses the series named by getSeriesName as the single input.
            DataSeries2 source = series.getSeries(series.getSeriesName());
            MovingAverages movingAverages = new MovingAverages();
            output = movingAverages.simpleMovingAverage(context, source, period, "Indicator");
        }
    }
}
