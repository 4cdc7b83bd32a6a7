/*
 * Wraps the Aroon calculation. calculate looks up the four price series by name, then checks that
 * period is neither 0 nor above the inherited capacity, logging the first failed check under one
 * tag. Only when all pass is output replaced by the collection CompositeFactory.aroon returns for
 * the whole series set.
 */
package app.chart;

import android.util.Log;

public final class Aroon extends Indicator {

    /**
     * Window length, checked in calculate against 0 and capacity.
     */
    public int period;

    public Aroon(int id) {
        super(id);
    }

    @Override
    public final void calculate() {
        super.calculate();
        String str = null;

        if (series.getSeries("Open") == null) {
            str = "Data series 'Open' not found.";
            Log.e("TAAroon", str);
        } else if (series.getSeries("High") == null) {
            str = "Data series 'High' not found.";
            Log.e("TAAroon", str);
        } else if (series.getSeries("Low") == null) {
            str = "Data series 'Low' not found.";
            Log.e("TAAroon", str);
        } else if (series.getSeries("Close") == null) {
            str = "Data series 'Close' not found.";
            Log.e("TAAroon", str);
        } else if (period == 0 || period > this.capacity) {
            str = "Invalid period value " + period;
            Log.e("TAAroon", str);
        } else {
            CompositeFactory family = new CompositeFactory();
            output = family.aroon(context, series, period);
        }
    }

    @Override
    public final String[] getOutputNames() {
        return (new String[] {"Aroon Oscillator"});
    }

}
