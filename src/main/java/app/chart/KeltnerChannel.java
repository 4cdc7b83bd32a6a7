/*
 * Validates the Open, High, Low and Close series and a period from 1 to capacity. It then calls
 * Bands.atrBands with period, multiplier and maType and stores the two-line result as output. The
 * class is not final, but calculate and getOutputNames are, so a subclass cannot change this flow.
 */
package app.chart;

import android.util.Log;

public class KeltnerChannel extends Indicator {
    public int maType;
    /**
     * multiplier is never range-checked, so zero or negative values reach atrBands unchanged.
     */
    public float multiplier;
    public int period;
    @Override
    public final void calculate() {
        super.calculate();
        if (this.series.getSeries("Open") == null) {
            Log.e("TAKeltnerChannel", "Data series 'Open' not found.");
        } else if (this.series.getSeries("High") == null) {
            Log.e("TAKeltnerChannel", "Data series 'High' not found.");
        } else if (this.series.getSeries("Low") == null) {
            Log.e("TAKeltnerChannel", "Data series 'Low' not found.");
        } else if (this.series.getSeries("Close") == null) {
            Log.e("TAKeltnerChannel", "Data series 'Close' not found.");
        } else if ((this.period == 0) || (this.period > this.capacity)) {
            Log.e("TAKeltnerChannel", "Invalid period value " + this.period);
        } else {
            // Only logs an unknown maType; because the result is ignored, atrBands is still
            // called.
            isValidMaType(this.maType);
            this.output = Bands.atrBands(this.context, this.series, this.period, this.multiplier, this.maType, "Indicator");
        }

    }

    @Override
    public final String[] getOutputNames(){
        return new String[] { "Indicator Top", "Indicator Bottom" };
    }

    public KeltnerChannel(int capacity) {
        super(capacity);
    }
}
