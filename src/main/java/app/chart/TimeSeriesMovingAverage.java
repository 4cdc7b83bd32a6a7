/*
 * When period is in 2..capacity, it computes a time series moving average of the default input
 * series with MovingAverages.timeSeriesAverage.
 */
package app.chart;

import android.util.Log;

public final class TimeSeriesMovingAverage extends Indicator {

    public int period;

    public TimeSeriesMovingAverage(int dataLen) {
        super(dataLen);
    }

    @Override
    public final void calculate() {
        super.calculate();
        // Unlike most period checks here, the minimum is 2, so a period of 1 is rejected.
        if (period < 2 || period > capacity) {
            Log.e("TATimeSeriesMovingAverage", "Invalid Period value " + period +
                    ". Minimum value should be 2");
        } else {
            DataSeries2 source = series.getSeries(series.getSeriesName());
            MovingAverages movingAverages = new MovingAverages();
            output = movingAverages.timeSeriesAverage(context, source, period, "Indicator");
        }
    }
}
