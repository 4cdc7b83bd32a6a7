/*
 * Runs the same checks and the same CompositeFactory.aroon call as the Aroon wrapper, logged under
 * its own tag. The four price series must exist and period must be neither 0 nor above capacity,
 * or the first failure is logged and output is not assigned here. It differs in the output names
 * it reports.
 */
package app.chart;

import android.util.Log;

public final class AroonOscillator extends Indicator {

    /**
     * Window length passed to CompositeFactory.aroon.
     */
    public int period;

    public AroonOscillator(int id) {
        super(id);
    }

    @Override
    public final void calculate() {
        super.calculate();

        String str = null;
        if (series.getSeries("Open") == null) {
            str = "Data series 'Open' not found.";
            Log.e("TAAroonOscillator", str);
        } else if (series.getSeries("High") == null) {
            str = "Data series 'High' not found.";
            Log.e("TAAroonOscillator", str);
        } else if (series.getSeries("Low") == null) {
            str = "Data series 'Low' not found.";
            Log.e("TAAroonOscillator", str);
        } else if (series.getSeries("Close") == null) {
            str = "Data series 'Close' not found.";
            Log.e("TAAroonOscillator", str);
        } else if (period == 0 || period > this.capacity) {
            str = "Invalid period value " + period;
            Log.e("TAAroonOscillator", str);
        } else {
            CompositeFactory family = new CompositeFactory();
            output = family.aroon(context, series, period);
        }
    }

    /**
     * Builds a new array on each call, so a caller may change the returned one without affecting
     * later calls.
     */
    @Override
    public final String[] getOutputNames() {
        return (new String[] { "Aroon Up", "Aroon Down" });
    }

}
