/*
 * Requires the Open, High, Low and Close series, then sets output to Indicators.upPercent over the
 * collection under the name "Indicator". There are no numeric parameters.
 */
package app.chart;

import android.util.Log;

public final class IntradayMomentumIndex extends Indicator {
    @Override
    public final void calculate() {
        super.calculate();
        if (this.series.getSeries("Open") == null) {
            Log.e("TAIntradayMomentumIndex", "Data series 'Open' not found.");
        } else if (this.series.getSeries("High") == null) {
            Log.e("TAIntradayMomentumIndex", "Data series 'High' not found.");
        } else if (this.series.getSeries("Low") == null) {
            Log.e("TAIntradayMomentumIndex", "Data series 'Low' not found.");
        } else if (this.series.getSeries("Close") == null) {
            Log.e("TAIntradayMomentumIndex", "Data series 'Close' not found.");
        } else {
            // The series name matches the default name from the inherited getOutputNames.
            this.output = Indicators.upPercent(this.context, this.series, "Indicator");
        }

    }

    public IntradayMomentumIndex(int capacity) {
        super(capacity);
    }
}
