/*
 * Requires the Open, High, Low and Close series and a period from 1 to capacity, then computes
 * output with Indicators.choppinessIndex under the name "Indicator". The checks run in a fixed
 * order, so when several inputs are missing only the first missing one is logged.
 */
package app.chart;

import android.util.Log;

public final class GopalakrishnanRangeIndex2 extends Indicator {
    public int period;

    @Override
    public final void calculate() {
        super.calculate();
        if (this.series.getSeries("Open") == null) {
            Log.e("TAGopalakrishnanRangeIndex", "Data series 'Open' not found.");
        } else if (this.series.getSeries("High") == null) {
            Log.e("TAGopalakrishnanRangeIndex", "Data series 'High' not found.");
        } else if (this.series.getSeries("Low") == null) {
            Log.e("TAGopalakrishnanRangeIndex", "Data series 'Low' not found.");
        } else if (this.series.getSeries("Close") == null) {
            Log.e("TAGopalakrishnanRangeIndex", "Data series 'Close' not found.");
        } else if ((this.period == 0) || (this.period > this.capacity)) {
            // Zero is rejected explicitly, and any value above capacity, the length given to each
            // DataSeries2, is rejected as well.
            Log.e("TAGopalakrishnanRangeIndex", "Invalid period value " + this.period);
        } else {
            this.output = Indicators.choppinessIndex(this.context, this.series, this.period, "Indicator");
        }

    }

    public GopalakrishnanRangeIndex2(int capacity) {
        super(capacity);
    }
}
