/*
 * When period is in 1..capacity, it computes a weighted moving average of the default input series
 * with MovingAverages.weightedMovingAverage.
 */
package app.chart;

import android.util.Log;

public final class WeightedMovingAverage2 extends Indicator {
    public int period;

    public WeightedMovingAverage2(int dataLen) {
        super(dataLen);
    }

    @Override
    public final void calculate() {
        super.calculate();
        if (period == 0 || period > capacity) {
            Log.e("TAWeightedMovingAverage", "Invalid Period value " + period);
        } else {
            // Uses the series named by getSeriesName as the only input.
            DataSeries2 source = series.getSeries(series.getSeriesName());
            MovingAverages movingAverages = new MovingAverages();
 	        output = movingAverages.weightedMovingAverage(context, source, period, "Indicator");
        }
    }
}
