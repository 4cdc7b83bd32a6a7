/*
 * Checks that the Open, High, Low and Close series exist and that period is non-zero and no larger
 * than capacity, then passes the shared cursor, the whole series collection, period and maType to
 * CompositeFactory.elderRayPower and keeps the result as output. If a check fails, the method logs
 * one error and stops, so output stays null.
 */
package app.chart;

import android.util.Log;

public final class ElderRayBearPower2 extends Indicator {
    public int maType;
	public int period;

    @Override
    public final void calculate() {
        super.calculate();
        if (series.getSeries("Open") == null) {
            Log.e("TAElderRayBearPower", "Data series 'Open' not found.");
        } else if (series.getSeries("High") == null) {
            Log.e("TAElderRayBearPower", "Data series 'High' not found.");
        } else if (series.getSeries("Low") == null) {
            Log.e("TAElderRayBearPower", "Data series 'Low' not found.");
        } else if (series.getSeries("Close") == null) {
            Log.e("TAElderRayBearPower", "Data series 'Close' not found.");
        } else if ((this.period == 0) || (this.period > this.capacity)) {
            Log.e("TAElderRayBearPower", "Invalid period value " + this.period);
        } else {
            // The boolean result is not used, so an unknown maType only adds a log line and the
            // calculation still runs.
            isValidMaType(this.maType);
            this.output = CompositeFactory.elderRayPower(this.context, this.series, this.period, this.maType);
        }

    }

    @Override
    public final String[] getOutputNames(){
        return new String[] { "Bear Power" };
    }

    public ElderRayBearPower2(int capacity) {
        super(capacity);
    }
}
