/*
 * Computes Chaikin volatility from the whole price collection after checking, in order, that Open,
 * High, Low and Close exist, that period is neither 0 nor above capacity, and that rateOfChange is
 * at least 1. The first failure is logged and stops the call. smoothing goes through isValidMaType
 * and then, with the other settings, to CompositeFactory.chaikinVolatility.
 */
package app.chart;

import android.util.Log;

public final class ChaikinVolatility extends Indicator {

    public int period;
    /**
     * Must be 1 or more; 0 and negatives are logged as invalid.
     */
    public int rateOfChange;
    public int smoothing;

    public ChaikinVolatility(int id) {
        super(id);
    }

    @Override
    public final void calculate() {
        super.calculate();
        String str = null;

        if (series.getSeries("Open") == null) {
            str = "Data series 'Open' not found.";
            Log.e("TAChaikinVolatility", str);
        } else if (series.getSeries("High") == null) {
            str = "Data series 'High' not found.";
            Log.e("TAChaikinVolatility", str);
        } else if (series.getSeries("Low") == null) {
            str = "Data series 'Low' not found.";
            Log.e("TAChaikinVolatility", str);
        } else if (series.getSeries("Close") == null) {
            str = "Data series 'Close' not found.";
            Log.e("TAChaikinVolatility", str);
        } else if (period == 0 || period > capacity) {
            str = "Invalid period value " + period;
            Log.e("TAChaikinVolatility", str);
        } else if (rateOfChange <= 0) {
            str = "Invalid rate of change value " + rateOfChange;
            Log.e("TAChaikinVolatility", str);
        } else {
            isValidMaType(smoothing);
            CompositeFactory family = new CompositeFactory();
            output = family.chaikinVolatility(context, series, period, rateOfChange, smoothing, "Indicator");
        }
    }

}
