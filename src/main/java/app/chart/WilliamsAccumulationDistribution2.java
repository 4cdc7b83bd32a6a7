/*
 * Computes the Williams accumulation/distribution over the whole series set with CompositeFactory
 * once High, Low and Close exist. It takes no parameters.
 */
package app.chart;

import android.util.Log;

public final class WilliamsAccumulationDistribution2 extends Indicator {

	public WilliamsAccumulationDistribution2(int dataLen) {
		super(dataLen);
	}

	@Override
	public final void calculate() {
		super.calculate();
		//high, low and close data series are required
		if (series.getSeries("High") == null) {
			Log.e("TAWilliamsAccumulationDistribution", "Data series 'High' not found.");
		} else if (series.getSeries("Low") == null) {
			Log.e("TAWilliamsAccumulationDistribution", "Data series 'Low' not found.");
		} else if (series.getSeries("Close") == null) {
			Log.e("TAWilliamsAccumulationDistribution", "Data series 'Close' not found.");
		} else {
			CompositeFactory compositeFactory = new CompositeFactory();
			// Receives the full series set because all three price series are required.
			output = compositeFactory.williamsAccumulationDistribution(context, series, "Indicator");
		}
	}
}
