/*
 * Computes the stochastic momentum index over the whole series set with Indicators.stochastic,
 * yielding the %K and %D outputs. High, Low and Close must exist, each checked with an early
 * return after logging. Then period, kSmoothing, dSmoothing and dPeriod must each lie in
 * 1..capacity, checked in that order. kShift and dShift are passed through isValidMaType before
 * the call.
 */
package app.chart;

import android.util.Log;

public final class StochasticMomentumIndex extends Indicator {

    public int period;
    public int kSmoothing, dPeriod, dSmoothing;
    public int dShift, kShift;

    public StochasticMomentumIndex(int dataLen) {
        super(dataLen);
    }

    @Override
    public final void calculate() {
        super.calculate();
        if (series.getSeries("High") == null) {
            Log.e("TAStochasticMomentumIndex", "Data series 'High' not found.");
            return;
        }
        if (series.getSeries("Low") == null) {
            Log.e("TAStochasticMomentumIndex", "Data series 'Low' not found.");
            return;
        }
        if (series.getSeries("Close") == null) {
            Log.e("TAStochasticMomentumIndex", "Data series 'Close' not found.");
        } else {
            // period is checked on its own first. The three smoothing and %D values below are
            // checked only once it passes.
            if (period == 0 || period > capacity) {
                Log.e("TAStochasticMomentumIndex", "Invalid %K Period value " + period);
            } else {
                // Each failing check returns at once, so only the first bad value is logged. For
                // example, kSmoothing 0 hides a bad dPeriod.
                if (kSmoothing == 0 || kSmoothing > capacity) {
                    Log.e("TAStochasticMomentumIndex", "Invalid %K Smoothing Period value " + kSmoothing);
                    return;
                } else if (dSmoothing == 0 || dSmoothing > capacity) {
                    Log.e("TAStochasticMomentumIndex", "Invalid %D Double Smoothing Periods value " + dSmoothing);
                    return;
                } else if (dPeriod == 0 || dPeriod > capacity) {
                    Log.e("TAStochasticMomentumIndex", "Invalid %D Period value " + dPeriod);
                    return;
                }
                isValidMaType(kShift);
                isValidMaType(dShift);
                Indicators indicators = new Indicators();
                // The arguments run period, kSmoothing, dSmoothing, dPeriod, which is not the
                // order in which the fields are declared. No output name is passed, since the
                // names come from getOutputNames.
                output = indicators.stochastic(context, series, period, kSmoothing, dSmoothing,
                        dPeriod, kShift, dShift);
            }
        }
    }

    @Override
    public final String[] getOutputNames() {
        // Order is %K first, then %D.
        return new String[]{"%K", "%D"};
    }
}
