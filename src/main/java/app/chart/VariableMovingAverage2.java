/*
 * When period is in 1..capacity, it computes a variable moving average of the default input series
 * with MovingAverages.variableMovingAverage. Otherwise it only logs.
 */
package app.chart;

import android.util.Log;

public final class VariableMovingAverage2 extends Indicator {
    public int period;

    public VariableMovingAverage2(int dataLen) {
        super(dataLen);
    }

    @Override
    public final void calculate() {
        super.calculate();
        if (period == 0 || period > capacity) {
            Log.e("TAVariableMovingAverage", "Invalid Period value " + period);
        } else {
            DataSeries2 source = series.getSeries(series.getSeriesName());
            MovingAverages movingAverages = new MovingAverages();
            output = movingAverages.variableMovingAverage(context, source, "Indicator");
        }
    }
}
