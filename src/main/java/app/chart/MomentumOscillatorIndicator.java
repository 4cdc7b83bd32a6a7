/*
 * Defines the Momentum Oscillator over a chosen series, defaulting to the master data series. The
 * series is fed as Source together with a period, and the result is plotted on a new panel.
 */
package app.chart;

import android.graphics.Color;

import java.util.ArrayList;

public final class MomentumOscillatorIndicator extends BaseIndicator {

    @Override
    public final void init() {
        description = "Momentum Oscillator";

        DataSeries data_series = chart.getMasterDataSerie();

        parameters = new ArrayList();
        parameters.add(IndicatorParam.seriesParam("Series", data_series));
        parameters.add(new IndicatorParam("Period", 14));
        parameters.add(IndicatorParam.panelParam("Panel", null));
        parameters.add(IndicatorParam.colorParam("Color", Color.RED));
        parameters.add(new IndicatorParam("Line Width", 2.0f));
    }

    @Override
    public final void calculate() {
        int period = (Integer) getParameter("Period").value;
        label = String.format("Momentum Osc(%d)", period);
        DataSeries xSeries = (DataSeries) getParameter("Series").value;
        int series_size = xSeries.size();

        MomentumOscillator indicator = new MomentumOscillator(series_size);
        feedSeries(xSeries, indicator, "Source");
        indicator.period = period;
        indicator.calculate();

        // Output starts at Period + 1: 14 gives 15, so bars 0 to 14 are NaN.
        addResultSeries(indicator, period + 1, xSeries);
        attachToPanel();
    }
}
