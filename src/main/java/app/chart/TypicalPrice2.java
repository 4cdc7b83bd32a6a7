/*
 * Computes the typical price over the whole series set with PriceFunctions.typicalPrice. Open,
 * High, Low and Close are all checked first, in that order, and the first missing one is logged
 * with output left unassigned.
 */
package app.chart;

import android.util.Log;

public final class TypicalPrice2 extends Indicator {
    public TypicalPrice2(int dataLen) {
        super(dataLen);
    }

    @Override
    public final void calculate() {
        super.calculate();
        //open,high, low and close data series are required
        if (series.getSeries("Open") == null) {
            Log.e("TATypicalPrice", "Data series 'Open' not found.");
        } else if (series.getSeries("High") == null) {
            Log.e("TATypicalPrice", "Data series 'High' not found.");
        } else if (series.getSeries("Low") == null) {
            Log.e("TATypicalPrice", "Data series 'Low' not found.");
        } else if (series.getSeries("Close") == null) {
            Log.e("TATypicalPrice", "Data series 'Close' not found.");
        } else {
	        PriceFunctions priceFunctions = new PriceFunctions();
	        // Receives every series at once instead of a single source.
	        output = priceFunctions.typicalPrice(context, series, "Indicator");
        }
    }
}
