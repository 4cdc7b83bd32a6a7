/*
 * When period is in 1..capacity, it computes a triangular moving average of the default input
 * series with MovingAverages.triangularMovingAverage.
 */
package app.chart;

import android.util.Log;

public final class TriangularMovingAverage extends Indicator {
    public int period;

    public TriangularMovingAverage(int dataLen) {
        super(dataLen);
    }

    @Override
    public final void calculate() {
        super.calculate();
        if (period == 0 || period > capacity) {
            Log.e("TATriangularMovingAverage", "Invalid Period value " + period);
        } else {
            // Uses the series named by getSeriesName as the only input.
            DataSeries2 source = series.getSeries(series.getSeriesName());
            MovingAverages movingAverages = new MovingAverages();
            output = movingAverages.triangularMovingAverage(context, source, period, "Indicator");
        }
    }
}
