/*
 * When period is neither 0 nor above the inherited capacity, runs CompositeFactory.centerOfGravity
 * on the series named by getSeriesName and stores the result in output; otherwise it only logs the
 * bad value.
 */
package app.chart;

import android.util.Log;

public final class CenterOfGravity extends Indicator {

    public int period;

    public CenterOfGravity(int id) {
        super(id);
    }

    @Override
    public final void calculate() {
        super.calculate();
        String str = null;

        if (period == 0 || period > capacity) {
            str = (new StringBuilder()).append("Invalid period value ").append(period).toString();
            Log.e("TACenterOfGravity", str);
        } else {
            DataSeries2 ms = series.getSeries(series.getSeriesName());
            CompositeFactory family = new CompositeFactory();
            output = family.centerOfGravity(context, ms, period, "Indicator");
        }
    }

}
