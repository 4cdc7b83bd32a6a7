/*
 * Computes prime number bands from the 'High' and 'Low' series with Bands.primeBands after the
 * base calculation. If either series is missing, it logs an error under its own tag and does not
 * assign output.
 */
package app.chart;

import android.util.Log;

public final class PrimeBandsIndicator extends Indicator {

    public PrimeBandsIndicator(int dataLen) {
        super(dataLen);
    }

    @Override
    public final void calculate() {
        super.calculate();
        DataSeries2 highs = series.getSeries("High");
        if (highs == null) {
            Log.e("TAPrimeNumberBands", "Data series 'High' not found.");
            return;
        }
        DataSeries2 lows = series.getSeries("Low");
        if (lows == null) {
            Log.e("TAPrimeNumberBands", "Data series 'Low' not found.");
        } else {
	        Bands priceFunctions = new Bands();
	        output = priceFunctions.primeBands(context, highs, lows);
        }
    }

    @Override
    public final String[] getOutputNames() {
        // These names label the two outputs, top band first and bottom band second.
        return new String[]{"Prime Bands Top", "Prime Bands Bottom"};
    }
}
