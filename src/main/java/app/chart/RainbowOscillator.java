/*
 * Once levels is valid, it computes the rainbow oscillator of the default input series with
 * CompositeFactory, using levels and shift as the moving-average type.
 */
package app.chart;

import android.util.Log;

public final class RainbowOscillator extends Indicator {

    public int levels;
    public int shift;

    public RainbowOscillator(int dataLen) {
        super(dataLen);
    }

    @Override
    public final void calculate() {
        super.calculate();
        // levels must lie in 2..capacity. For example, with capacity 50, 1 and 51 are both
        // rejected even though the message names only the minimum.
        if (levels < 2 || levels > capacity) {
            Log.e("TARainbowOscillator", "Invalid levels value " + levels +
                    ". Minimum value should be 2.");
        } else {
            isValidMaType(shift);
            DataSeries2 source = series.getSeries(series.getSeriesName());
            CompositeFactory compositeFactory = new CompositeFactory();
            output = compositeFactory.rainbowOscillator(context, source, levels, shift,
                    "Indicator");
        }
    }
}
