/*
 * Defines the Intraday Momentum Index. init sets a symbol, panel, colour and width; calculate
 * feeds that symbol's OHLC data, computes, and plots one line.
 */
package app.chart;

import android.graphics.Color;

import java.util.ArrayList;

public final class IntradayMomentumIndicator extends BaseIndicator {

    @Override
    public final void init() {
        String masterSym = chart.getMasterSymbol();

        description = "Intraday Momentum Index";
        parameters = new ArrayList();
        parameters.add(new IndicatorParam("Symbol", masterSym));
        // A null panel makes attachToPanel create a separate panel on the first calculate.
        parameters.add(IndicatorParam.panelParam("Panel", null));
        parameters.add(IndicatorParam.colorParam("Color", Color.RED));
        parameters.add(new IndicatorParam("Line Width", 2.0f));
    }

    @Override
    public final void calculate() {
        label = "Intraday Momentum Index";
        String master = getParameter("Symbol").value.toString();
        DataSeries data_series = chart.getSeries(master, OhlcField.CLOSE);
        int series_size = data_series.size();

        IntradayMomentumIndex indicator = new IntradayMomentumIndex(series_size);
        addPriceSeries(master, indicator);
        indicator.calculate();

        // The close series supplies the x axis and the length; bars 0 to 2 are left as NaN.
        addResultSeries(indicator, 3, data_series);
        attachToPanel();
    }
}
