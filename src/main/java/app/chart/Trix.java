/*
 * When period is in 1..capacity, it computes TRIX of the default input series with
 * CompositeFactory.trix. Otherwise it only logs.
 */
package app.chart;

import android.util.Log;

public final class Trix extends Indicator {
    public int period;

    public Trix(int dataLen) {
        super(dataLen);
    }

    @Override
    public final void calculate() {
        super.calculate();
        if (period == 0 || period > capacity) {
            Log.e("TATRIX", "Invalid Period value " + period);
        } else {
            DataSeries2 source = series.getSeries(series.getSeriesName());
            CompositeFactory compositeFactory = new CompositeFactory();
            output = compositeFactory.trix(context, source, period,  "Indicator");
        }
    }
}
