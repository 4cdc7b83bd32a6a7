/*
 * Computes the true range over the whole series set with CompositeFactory.trueRange once High, Low
 * and Close exist. It takes no parameters, and a missing series logs and leaves output unassigned.
 */
package app.chart;

import android.util.Log;

public final class TrueRange extends Indicator {

    public TrueRange(int dataLen) {
        super(dataLen);
    }

    @Override
    public final void calculate() {
        super.calculate();
        if (series.getSeries("High") == null) {
            Log.e("TATrueRange", "Data series 'High' not found.");
        } else if (series.getSeries("Low") == null) {
            Log.e("TATrueRange", "Data series 'Low' not found.");
        } else if (series.getSeries("Close") == null) {
            Log.e("TATrueRange", "Data series 'Close' not found.");
        } else {
            CompositeFactory compositeFactory = new CompositeFactory();
            // The whole series set is passed because the computation needs all three price series.
            output = compositeFactory.trueRange(context, series, "Indicator");
        }
    }
}
