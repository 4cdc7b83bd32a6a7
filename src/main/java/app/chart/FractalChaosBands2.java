/*
 * Needs only the High and Low series plus a period between 1 and capacity. It then calls
 * Bands.fractalBands with the cursor and the whole collection and stores the returned collection
 * as output. getOutputNames lists two bands, high and low.
 */
package app.chart;

import android.util.Log;

public final class FractalChaosBands2 extends Indicator {
    public int period;

    @Override
    public final void calculate() {
        super.calculate();
        if (this.series.getSeries("High") == null) {
            Log.e("TAFractalChaosBands", "Data series 'High' not found.");
        } else if (this.series.getSeries("Low") == null) {
            Log.e("TAFractalChaosBands", "Data series 'Low' not found.");
        } else if (this.period == 0 || this.period > this.capacity) {
            Log.e("TAFractalChaosBands", "Invalid period value " + this.period);
        } else {
            this.output = Bands.fractalBands(this.context, this.series, this.period);
        }

    }

    @Override
    public final String[] getOutputNames(){
        return new String[] { "Fractal High", "Fractal Low" };
    }

    public FractalChaosBands2(int capacity) {
        super(capacity);
    }
}
