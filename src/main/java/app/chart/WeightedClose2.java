/*
 * Computes the weighted close over the whole series set with PriceFunctions.weightedClose. Open,
 * High, Low and Close are checked in that order, and the first missing one is logged with output
 * left unassigned.
 */
package app.chart;

import android.util.Log;

public final class WeightedClose2 extends Indicator {

	public WeightedClose2(int dataLen) {
		super(dataLen);
	}

	@Override
	public final void calculate() {
		super.calculate();
        //open,high, low and close data series are required
        if (series.getSeries("Open") == null) {
            Log.e("TAWeightedClose", "Data series 'Open' not found.");
        } else if (series.getSeries("High") == null) {
            Log.e("TAWeightedClose", "Data series 'High' not found.");
        } else if (series.getSeries("Low") == null) {
            Log.e("TAWeightedClose", "Data series 'Low' not found.");
        } else if (series.getSeries("Close") == null) {
            Log.e("TAWeightedClose", "Data series 'Close' not found.");
        } else {
	        PriceFunctions priceFunctions = new PriceFunctions();
	        // The whole series set is passed, since several price series feed the result.
	        output = priceFunctions.weightedClose(context, series, "Indicator");
        }
	}
}
