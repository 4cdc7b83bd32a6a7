/*
 * Computes an adaptive average of the default input series with MovingAverages.adaptiveAverage.
 * period must be in 1..capacity and r2Scale in 0.1..0.95, and a failed check only logs.
 */
package app.chart;

import android.util.Log;

public final class VidyaMovingAverage extends Indicator {
    //The conventional range of R**2 scale is from 0.1 to 0.95
    public float r2Scale;
    public int period;

    public VidyaMovingAverage(int dataLen) {
        super(dataLen);
    }

    @Override
    public final void calculate() {
        super.calculate();
        if (period == 0 || period > capacity) {
            Log.e("TAVIDYAMovingAverage", "Invalid Period value " + period);
        } else {
            // Both ends are inclusive. For example, 0.5 passes, while 0.05 and 0.96 are rejected.
            if (r2Scale < 0.1F || r2Scale > 0.95) {
                Log.e("TAVIDYAMovingAverage",
                        "Invalid R2 Scale value " + r2Scale + ". It should be in range[0.1..0.95] ");
            } else {
                DataSeries2 source = series.getSeries(series.getSeriesName());
                MovingAverages movingAverages = new MovingAverages();
                output = movingAverages.adaptiveAverage(context, source, period, r2Scale, "Indicator");
            }
        }
    }
}
