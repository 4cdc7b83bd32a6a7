/*
 * Checks that the High and Low series exist and that period lies between 1 and capacity. It then
 * builds output with CompositeFactory.fractalChaosOscillator under the name "Indicator".
 */
package app.chart;

import android.util.Log;

public final class FractalChaosOscillator2 extends Indicator {
    public int period;

    @Override
    public final void calculate() {
        super.calculate();
        if (this.series.getSeries("High") == null) {
            Log.e("TAFractalChaosOscillator", "Data series 'High' not found.");
        } else if (this.series.getSeries("Low") == null) {
            Log.e("TAFractalChaosOscillator", "Data series 'Low' not found.");
        } else if (period == 0 || period > capacity) {
            Log.e("TAFractalChaosOscillator", "Invalid period value " + this.period);
        } else {
            this.output = CompositeFactory.fractalChaosOscillator(this.context, this.series, "Indicator");
        }

    }

    public FractalChaosOscillator2(int capacity) {
        super(capacity);
    }
}
