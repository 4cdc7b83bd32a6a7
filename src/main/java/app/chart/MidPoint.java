/*
 * Checks for the High and Low series and then computes PriceFunctions.highMinusLow under the name
 * "Indicator". There are no parameters.
 */
package app.chart;

import android.util.Log;

public final class MidPoint extends Indicator {
    @Override
    public final void calculate() {
        super.calculate();
        if (this.series.getSeries("High") == null) {
            // Errors here are logged under the TAFractalChaosBands tag, so log filtering must use
            // that tag.
            Log.e("TAFractalChaosBands", "Data series 'High' not found.");
        } else if (this.series.getSeries("Low") == null) {
            Log.e("TAFractalChaosBands", "Data series 'Low' not found.");
        } else {
            this.output = PriceFunctions.highMinusLow(this.context, this.series, "Indicator");
        }

    }

    public MidPoint(int capacity) {
        super(capacity);
    }
}
