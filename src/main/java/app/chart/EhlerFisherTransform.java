/*
 * Runs CompositeFactory.ehlerFisherTransform on the whole collection once the four price series
 * are found and period is neither 0 nor above capacity, logging the first failed check instead.
 * Two output names are reported: the indicator line and its trigger line.
 */
package app.chart;

import android.util.Log;

public final class EhlerFisherTransform extends Indicator {

    /**
     * Window length handed to the factory; 0 or a value above capacity only logs an error.
     */
    public int period;

    public EhlerFisherTransform(int id) {
        super(id);
    }

    @Override
    public final void calculate() {
        super.calculate();
        String str = null;

        if (series.getSeries("Open") == null) {
            str = "Data series 'Open' not found.";
            Log.e("TAEhlerFisherTransform", str);
        } else if (series.getSeries("High") == null) {
            str = "Data series 'High' not found.";
            Log.e("TAEhlerFisherTransform", str);
        } else if (series.getSeries("Low") == null) {
            str = "Data series 'Low' not found.";
            Log.e("TAEhlerFisherTransform", str);
        } else if (series.getSeries("Close") == null) {
            str = "Data series 'Close' not found.";
            Log.e("TAEhlerFisherTransform", str);
        } else if (period == 0 || period > capacity) {
            str = "Invalid period value " + period;
            Log.e("TAEhlerFisherTransform", str);
        } else {
            CompositeFactory family = new CompositeFactory();
            output = family.ehlerFisherTransform(context, series, period, "Indicator");
        }
    }

    /**
     * Returns a fresh array on each call, so callers may edit it.
     */
    @Override
    public final String[] getOutputNames() {
        return (new String[] { "Indicator", "IndicatorTrigger" });
    }

}
