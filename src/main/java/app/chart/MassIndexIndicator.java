/*
 * Defines the Mass Index. calculate feeds the symbol's OHLC data with the chosen period and plots
 * one line on a panel of its own.
 */
package app.chart;

import android.graphics.Color;

import java.util.ArrayList;

public final class MassIndexIndicator extends BaseIndicator {

    @Override
    public final void init() {
        String masterSym = chart.getMasterSymbol();
        description = "Mass Index";
        parameters = new ArrayList();
        parameters.add(new IndicatorParam("Symbol", masterSym));
        parameters.add(new IndicatorParam("Period", 8));
        parameters.add(IndicatorParam.panelParam("Panel", null));
        parameters.add(IndicatorParam.colorParam("Color", Color.RED));
        parameters.add(new IndicatorParam("Line Width", 2.0f));
    }

    @Override
    public final void calculate() {
        int period = (Integer) getParameter("Period").value;
        label = String.format("Mass Idx(%d)", period);
        String symbol = getParameter("Symbol").value.toString();
        DataSeries xSrc = chart.getSeries(symbol, OhlcField.CLOSE);
        int series_size = xSrc.size();

        MassIndex indicator = new MassIndex(series_size);
        addPriceSeries(symbol, indicator);
        indicator.period = period;
        indicator.calculate();

        // Output starts at three times the period: 8 gives 24, so bars 0 to 23 are NaN.
        addResultSeries(indicator, period * 3, xSrc);
        attachToPanel();
    }
}
