/*
 * Computes Bollinger bands on the collection's primary named series after three checks in order:
 * period must be neither 0 nor above capacity, stdDeviations must lie within 0 to 10 inclusive,
 * and maType must pass isValidMaType. The first two failures are logged here; a maType that
 * isValidMaType rejects skips the calculation without a log from this method.
 */
package app.chart;

import android.util.Log;

public final class BollingerBands extends Indicator {

    public int period;
    public float stdDeviations;
    /**
     * Average-kind code handed to Bands.bollingerBands once isValidMaType accepts it.
     */
    public int maType;

    public BollingerBands(int id) {
        super(id);
    }

    @Override
    public final void calculate() {
        super.calculate();
        String str = null;

        if (period == 0 || period > capacity) {
            str = "Invalid period value " + period;
            Log.e("TABollingerBands", str);
        } else if (stdDeviations < 0.0F || stdDeviations > 10F) {
            str = "Invalid Standard Deviations value " + stdDeviations + ". Value should be in [0..10] range";
            Log.e("TABollingerBands", str);
        } else if (isValidMaType(maType)) {
            DataSeries2 ms = series.getSeries(series.getSeriesName());
            Bands family = new Bands();
            output = family.bollingerBands(context, ms, period, stdDeviations, maType);
        }
    }

    @Override
    public final String[] getOutputNames() {
        return (new String[] { "Bollinger Band Median", "Bollinger Band Top", "Bollinger Band Bottom" });
    }

}
