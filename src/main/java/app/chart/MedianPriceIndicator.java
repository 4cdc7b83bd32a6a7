/*
 * Defines the Median Price indicator. calculate feeds the symbol's OHLC data, computes, and plots
 * one line; it has no settings beyond the symbol and styling.
 */
package app.chart;

import android.graphics.Color;

import java.util.ArrayList;

public final class MedianPriceIndicator extends BaseIndicator {

    @Override
    public final void init() {
        String masterSym = chart.getMasterSymbol();
        ArrayList xPanels = chart.getChartPanels().panels;
        // The default panel is the chart's first, so the line overlays that panel.
        ChartPanel xPanel = (ChartPanel) xPanels.get(0);

        description = "Median Price";
        parameters = new ArrayList();
        parameters.add(new IndicatorParam("Symbol", masterSym));
        parameters.add(IndicatorParam.panelParam("Panel", xPanel));
        parameters.add(IndicatorParam.colorParam("Color", Color.RED));
        parameters.add(new IndicatorParam("Line Width", 2.0f));
    }

    @Override
    public final void calculate() {
        label = "Median Price";
        String symbol = getParameter("Symbol").value.toString();
        DataSeries xSrc = chart.getSeries(symbol, OhlcField.CLOSE);
        int series_size = xSrc.size();

        MedianPrice indicator = new MedianPrice(series_size);
        addPriceSeries(symbol, indicator);
        indicator.calculate();

        // Start index 0 means every bar takes the computed value and none is forced to NaN.
        addResultSeries(indicator, 0, xSrc);
        attachToPanel();
    }
}
