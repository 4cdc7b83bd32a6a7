/*
 * Defines the MACD histogram. calculate feeds the symbol's OHLC data to MACDHistogram with signal,
 * short and long cycles, and plots the single output as bars instead of the base class's line or
 * dot plot.
 */
package app.chart;

import android.graphics.Color;

import java.util.ArrayList;

public final class MacdHistogramIndicator extends BaseIndicator {


    /**
     * Create plot series object
     */
    @Override
    public final ChartSeries createPlot(DataSeries source, DataSeries xSrc, int aPlotIndex) {
        // Bars get a solid fill and an outline, both in the plot's colour, with the outline width
        // from Line Width; like the base plots, they start hidden.
        HistogramSeries plot = new HistogramSeries(source, xSrc);
        plot.setRenderer(panel);
        plot.visible = false;

        FillStyle fillStyle = new FillStyle(FillType.SOLID);
        fillStyle.solidColor = getPlotColor(aPlotIndex);

        LineStyle lineStyle = new LineStyle(getPlotColor(aPlotIndex), getLineWidth(aPlotIndex));
        plot.fillStyle = fillStyle;
        plot.setDefaultStyle(lineStyle);

        return plot;
    }

    @Override
    public final void init() {
        String master = chart.getMasterSymbol();

        description = "MACD Histogram";
        parameters = new ArrayList();
        parameters.add(new IndicatorParam("Symbol", master));
        // Defaults are 13 for both the signal period and the short cycle, and 26 for the long
        // cycle.
        parameters.add(new IndicatorParam("SignalPeriod", 13));
        parameters.add(new IndicatorParam("ShortCycle", 13));
        parameters.add(new IndicatorParam("LongCycle", 26));
        parameters.add(IndicatorParam.panelParam("Panel", null));
        parameters.add(IndicatorParam.colorParam("Color", Color.RED));
        parameters.add(new IndicatorParam("Line Width", 2.0f));
    }

    @Override
    public final void calculate() {
        int SignalPeriod = (Integer) getParameter("SignalPeriod").value;
        int ShortCycle = (Integer) getParameter("ShortCycle").value;
        int LongCycle = (Integer) getParameter("LongCycle").value;

        // The label lists long, short, then signal, e.g. MACD Histogram(26, 13, 13).
        this.label = String.format("MACD Histogram(%d, %d, %d)", LongCycle, ShortCycle, SignalPeriod);
        String master = getParameter("Symbol").value.toString();
        DataSeries xSrc = chart.getSeries(master, OhlcField.CLOSE);
        int series_size = xSrc.size();

        MACDHistogram indicator = new MACDHistogram(series_size);
        addPriceSeries(master, indicator);
        indicator.period = SignalPeriod;
        indicator.longCycle = LongCycle;
        indicator.shortCycle = ShortCycle;

        indicator.calculate();

        // Start index is the sum of both cycles plus one: 26 + 13 + 1 gives 40, so bars 0 to 39
        // are NaN.
        addResultSeries(indicator, LongCycle + ShortCycle + 1, xSrc);
        attachToPanel();
    }
}
