/*
 * Checks inputs before computing an accumulative swing index: the Open, High, Low and Close series
 * must all be found in the inherited series collection, and limitMove must be above 0. The checks
 * run in that order and only the first failure is logged, with output not assigned by this method.
 * When all pass, Indicators.accumulativeSwingIndex builds the result from the whole collection.
 */
package app.chart;

import android.util.Log;

public final class AccumulativeSwingIndex extends Indicator {

    /**
     * Must be set above 0 before calculate; 0 or a negative value only logs an error.
     */
    public float limitMove;

    public AccumulativeSwingIndex(int id) {
        super(id);
    }

    @Override
    public final void calculate() {
        super.calculate();

        String str = null;

        if (series.getSeries("Open") == null) {
            str = "Data series 'Open' not found.";
            Log.e("TAAccumulativeSwingIndex", str);
        } else if (series.getSeries("High") == null) {
            str = "Data series 'High' not found.";
            Log.e("TAAccumulativeSwingIndex", str);
        } else if (series.getSeries("Low") == null) {
            str = "Data series 'Low' not found.";
            Log.e("TAAccumulativeSwingIndex", str);
        } else if (series.getSeries("Close") == null) {
            str = "Data series 'Close' not found.";
            Log.e("TAAccumulativeSwingIndex", str);
        } else if (limitMove <= 0.0F) {
            str = "Invalid Limit Move Value value " + limitMove + ". Value should be greater then 0.";
            Log.e("TAAccumulativeSwingIndex", str);
        } else {
            Indicators family = new Indicators();
            this.output = family.accumulativeSwingIndex(context, series, limitMove, "Indicator");
        }
    }

}
