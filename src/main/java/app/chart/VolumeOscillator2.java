/*
 * Computes the volume oscillator of the default input series with CompositeFactory, using a short
 * and a long term and a one- or two-sided mode. The term checks run in a fixed order, and only the
 * first failure is logged.
 */
package app.chart;

import android.util.Log;

public final class VolumeOscillator2 extends Indicator {
	public boolean useTwoSided;
    public int shortTerm, longTerm;

	public VolumeOscillator2(int dataLen) {
		super(dataLen);
	}

	@Override
	public final void calculate() {
		super.calculate();
		// The ordering check comes first, so short 10 with long 5 reports ordering rather than the
		// long-term minimum. Short 5 with long 8 passes everything.
		if (shortTerm > longTerm) {
			Log.e("TAVolumeOscillator", "Long Term should be large or equals Short Term");
        } else if (shortTerm == 0) {
			Log.e("TAVolumeOscillator", "Invalid Short Term value " + shortTerm);
        } else if (longTerm < 8) {
			Log.e("TAVolumeOscillator", "Invalid Long term value " + longTerm +
                    ". Minimum value should be 8");
		} else {
            // The boolean is turned into a count of sides, 2 or 1, for the factory call.
            int sides = useTwoSided ? 2 : 1;
            CompositeFactory compositeFactory = new CompositeFactory();
	        DataSeries2 source = series.getSeries(series.getSeriesName());
	        output = compositeFactory.volumeOscillator(context, source, shortTerm, longTerm,
                    sides, "Indicator");
		}
	}
}
