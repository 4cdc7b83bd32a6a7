/*
 * Computes the directional movement system from the whole collection through
 * CompositeFactory.directionalMovementSystem. The Open, High, Low and Close series must all be
 * found and period must be neither 0 nor above capacity; checks run in that order and only the
 * first failure is logged. getOutputNames lists three lines: ADX and the two directional indexes.
 */
package app.chart;

import android.util.Log;

public final class DirectionalMovementSystem2 extends Indicator {

    /**
     * Window length; 0 or a value above capacity blocks the calculation.
     */
    public int period;

    public DirectionalMovementSystem2(int id) {
        super(id);
    }

    @Override
    public final void calculate() {
        super.calculate();

        String str = null;
        if (series.getSeries("Open") == null) {
            str = "Data series 'Open' not found.";
            Log.e("TADirectionalMovementSystem", str);
        } else if (series.getSeries("High") == null) {
            str = "Data series 'High' not found.";
            Log.e("TADirectionalMovementSystem", str);
        } else if (series.getSeries("Low") == null) {
            str = "Data series 'Low' not found.";
            Log.e("TADirectionalMovementSystem", str);
        } else if (series.getSeries("Close") == null) {
            str = "Data series 'Close' not found.";
            Log.e("TADirectionalMovementSystem", str);
        } else if (period == 0 || period > this.capacity) {
            str = "Invalid period value " + period;
            Log.e("TADirectionalMovementSystem", str);
        } else {
            CompositeFactory family = new CompositeFactory();
            output = family.directionalMovementSystem(context, series, period);
        }
    }

    @Override
    public final String[] getOutputNames() {
        return (new String[] { "ADX", "DI+", "DI-" });
    }

}
