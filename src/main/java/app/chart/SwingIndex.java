/*
 * Computes the swing index over the whole series set with Indicators.swingIndex. It requires the
 * Open, High, Low and Close series, each checked with an early return after logging, and a
 * strictly positive limitMove.
 */
package app.chart;

import android.util.Log;

public final class SwingIndex extends Indicator {
    /**
     * This is a float with no upper bound checked, so any positive value such as 0.5 is accepted.
     */
    public float limitMove;

    public SwingIndex(int dataLen) {
        super(dataLen);
    }

    @Override
    public final void calculate() {
        super.calculate();
        if (series.getSeries("Open") == null) {
            Log.e("TASwingIndex", "Data series 'Open' not found.");
            return;
        }
        if (series.getSeries("High") == null) {
            Log.e("TASwingIndex", "Data series 'High' not found.");
            return;
        }
        if (series.getSeries("Low") == null) {
            Log.e("TASwingIndex", "Data series 'Low' not found.");
            return;
        }
        if (series.getSeries("Close") == null) {
            Log.e("TASwingIndex", "Data series 'Close' not found.");
        } else {
            // Zero and negative values are rejected. Since this is a float test, 0.0001 passes.
            if (limitMove <= 0) {
                Log.e("TASwingIndex", "Invalid Limit Move Value value " + limitMove +
                        ". Value should be greater then 0.");
            } else {
                Indicators indicators = new Indicators();
                output = indicators.swingIndex(context, series, limitMove, "Indicator");
            }
        }
    }
}
