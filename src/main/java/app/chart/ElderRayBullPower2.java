/*
 * Checks that the Open, High, Low and Close series exist and that period is non-zero and no larger
 * than capacity, then calls CompositeFactory.elderRayPower with the cursor, series collection,
 * period and maType and stores the result as output. The first failed check logs an error and
 * stops, leaving output null because super.calculate() has already cleared it.
 */
package app.chart;

import android.util.Log;

public final class ElderRayBullPower2 extends Indicator {
    public int maType;
	public int period;

    @Override
    public final void calculate() {
        super.calculate();
        if (this.series.getSeries("Open") == null) {
            Log.e("TAElderRayBullPower", "Data series 'Open' not found.");
        } else if (this.series.getSeries("High") == null) {
            Log.e("TAElderRayBullPower", "Data series 'High' not found.");
        } else if (this.series.getSeries("Low") == null) {
            Log.e("TAElderRayBullPower", "Data series 'Low' not found.");
        } else if (this.series.getSeries("Close") == null) {
            Log.e("TAElderRayBullPower", "Data series 'Close' not found.");
        } else if ((this.period == 0) || (this.period > this.capacity)) {
            Log.e("TAElderRayBullPower", "Invalid period value " + this.period);
        } else {
            // An invalid maType is only logged, since the returned flag is ignored and the factory
            // call still follows.
            isValidMaType(this.maType);
            this.output = CompositeFactory.elderRayPower(this.context, this.series, this.period, this.maType);
        }

    }

    @Override
    public final String[] getOutputNames(){
        return new String[] { "Bull Power" };
    }

    public ElderRayBullPower2(int capacity) {
        super(capacity);
    }
}
