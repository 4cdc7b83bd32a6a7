/*
 * Computes the stochastic oscillator over the whole series set with CompositeFactory, giving %K
 * and %D. High, Low and Close must exist, with an early return after logging. Then period,
 * kSlowing and dPeriod must each be in 1..capacity, checked in that order with only the first
 * failure logged. smoothing is passed through isValidMaType and then used as the moving-average
 * type.
 */
package app.chart;

import android.util.Log;

public final class StochasticOscillator extends Indicator {

    public int period;
    public int  kSlowing, dPeriod;
    public int smoothing;

    public StochasticOscillator(int dataLen) {
        super(dataLen);
    }

    @Override
    public final void calculate() {
        super.calculate();
        // high, low and close data series are required
        if (series.getSeries("High") == null) {
            Log.e("TAStochasticOscillator", "Data series 'High' not found.");
            return;
        }
        if (series.getSeries("Low") == null) {
            Log.e("TAStochasticOscillator", "Data series 'Low' not found.");
            return;
        }
        if (series.getSeries("Close") == null) {
            Log.e("TAStochasticOscillator", "Data series 'Close' not found.");
        } else {
            // For example, with capacity 200, period 14, kSlowing 3 and dPeriod 3 pass all three
            // checks.
            if (period == 0 || period > capacity) {
                Log.e("TAStochasticOscillator", "Invalid %K Period value " + period);
            } else if (kSlowing == 0 || kSlowing > capacity) {
                Log.e("TAStochasticOscillator", "Invalid %K Slowing value " + kSlowing);
            } else if (dPeriod == 0 || dPeriod > capacity) {
                Log.e("TAStochasticOscillator", "Invalid %D Period value " + dPeriod);
            } else {
                isValidMaType(smoothing);
                CompositeFactory compositeFactory = new CompositeFactory();
                // No output name is passed here, and the two outputs are labelled by
                // getOutputNames instead.
                output = compositeFactory.stochasticOscillator(context, series, period, kSlowing, dPeriod, smoothing);
            }
        }
    }

    @Override
    public final String[] getOutputNames() {
        // Order matches the chart's plots: %K first, then %D.
        return new String[]{"%K", "%D"};
    }
}
