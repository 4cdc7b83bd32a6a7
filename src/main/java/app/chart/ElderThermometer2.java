/*
 * Requires the Open, High, Low and Close series to be present, then builds output with
 * Indicators.trueRange over the whole collection under the name "Indicator". It has no parameters
 * to validate.
 */
package app.chart;

import android.util.Log;

public final class ElderThermometer2 extends Indicator {
    @Override
    public final void calculate() {
        super.calculate();
        if (this.series.getSeries("Open") == null) {
            Log.e("TAElderThermometer", "Data series 'Open' not found.");
        } else if (this.series.getSeries("High") == null) {
            Log.e("TAElderThermometer", "Data series 'High' not found.");
        } else if (this.series.getSeries("Low") == null) {
            Log.e("TAElderThermometer", "Data series 'Low' not found.");
        } else if (this.series.getSeries("Close") == null) {
            Log.e("TAElderThermometer", "Data series 'Close' not found.");
        } else {
            // The name "Indicator" is the same as the only name returned by the inherited
            // getOutputNames.
            this.output = Indicators.trueRange(this.context, this.series, "Indicator");
        }

    }

    public ElderThermometer2(int capacity) {
        super(capacity);
    }
}
