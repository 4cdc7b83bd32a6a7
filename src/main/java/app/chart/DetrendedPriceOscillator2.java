/*
 * After rejecting a period of 0 or above capacity with a log entry, passes displacement through
 * isValidMaType and then, with period, to CompositeFactory.detrendedPriceOscillator on the series
 * named by getSeriesName.
 */
package app.chart;

import android.util.Log;

public final class DetrendedPriceOscillator2 extends Indicator {

    public int period;
    public int displacement;

    public DetrendedPriceOscillator2(int id) {
        super(id);
    }

    @Override
    public final void calculate() {
        super.calculate();
        String str = null;

        if (period == 0 || period > capacity) {
            str = "Invalid period value " + period;
            Log.e("TADetrendedPriceOscillator", str);
        } else {
            isValidMaType(displacement);
            DataSeries2 ms = series.getSeries(series.getSeriesName());
            CompositeFactory family = new CompositeFactory();
            output = family.detrendedPriceOscillator(context, ms, period, displacement, "Indicator");
        }
    }

}
