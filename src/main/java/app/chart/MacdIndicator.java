/*
 * Defines MACD with two plotted outputs, MACD and signal, each with its own colour and width.
 * calculate feeds the chosen series as Source and sets the signal period, both cycles and the MA
 * type on the computing indicator. It then plots the two outputs from different start indices.
 */
package app.chart;

import android.graphics.Color;
import android.util.Log;

import java.util.ArrayList;

/**
 * MACD indicator definition
 */
public final class MacdIndicator extends BaseIndicator {

    @Override
    protected final int getPlotColor(int aPlotIndex) {
        String paramName = "";
        // Plot 0 is the MACD line and plot 1 the signal; other indices log and give colour 0.
        switch(aPlotIndex) {
        case 0: paramName = "MACD Color"; break;
        case 1: paramName = "Signal Color"; break;
        default: Log.e("SCXMACDIndicator", "aPlot index is out of range"); return 0;
        }
        return (Integer) getParameter(paramName).value;
    }

    @Override
    public final void init() {
        DataSeries data_series = chart.getMasterDataSerie();

        description = "MACD";
        parameters = new ArrayList();
        parameters.add(IndicatorParam.seriesParam("Series", data_series));
        parameters.add(new IndicatorParam("SignalPeriod", 12));
        parameters.add(new IndicatorParam("ShortCycle", 12));
        parameters.add(new IndicatorParam("LongCycle", 26));

        parameters.add(IndicatorParam.panelParam("Panel", null));
        parameters.add(IndicatorParam.intParam("MA Type", 1));
        // MACD and signal colours default to dark red and dark green.
        parameters.add(IndicatorParam.colorParam("MACD Color", Color.rgb(180, 0, 0)));
        parameters.add(new IndicatorParam("MACD Line Width", 2.0f));
        parameters.add(IndicatorParam.colorParam("Signal Color", Color.rgb(0, 180, 0)));
        parameters.add(new IndicatorParam("Signal Line Width", 2.0f));
    }

    @Override
    protected final float getLineWidth(int aPlotIndex) {
        String paramName = "";
        switch(aPlotIndex) {
        // Widths use the same mapping as colours, 0 MACD and 1 signal; other indices give 0.
        case 0: paramName = "MACD Line Width"; break;
        case 1: paramName = "Signal Line Width"; break;
        default: Log.e("SCXMACDIndicator", "aPlot index is out of range"); return 0.0f;
        }
        return (Float) getParameter(paramName).value;
    }

    @Override
    public final void calculate() {
        int SignalPeriod = (Integer) getParameter("SignalPeriod").value;
        int ShortCycle = (Integer) getParameter("ShortCycle").value;
        int LongCycle = (Integer) getParameter("LongCycle").value;
        int MAType = (Integer) getParameter("MA Type").value;

        // With the defaults this reads MACD (26, 12, 12, SMA).
        this.label = String.format("MACD (%d, %d, %d, %s)", LongCycle, ShortCycle, SignalPeriod, maTypeName(MAType));
        DataSeries xSeries = (DataSeries) getParameter("Series").value;
        int series_size = xSeries.size();

        MovingAverageConvergenceDivergence indicator = new MovingAverageConvergenceDivergence(series_size);
        feedSeries(xSeries, indicator, "Source");
        indicator.period = SignalPeriod;
        indicator.longCycle = LongCycle;
        indicator.shortCycle = ShortCycle;
        indicator.maType = MAType;
        indicator.calculate();

        // The first output starts at the larger cycle and the second at 2.25 times it, truncated:
        // with 26, the MACD line starts at 26 and the signal at 58, since 58.5 is cut down.
        addResultSeries(indicator, Math.max(LongCycle, ShortCycle), (int)(2.25f * Math.max(LongCycle, ShortCycle)), xSeries);
        attachToPanel();
    }

    @Override
    protected final String getSeriesName(int aSeriesIndex) {
        String suffix = "";
        switch (aSeriesIndex) {
        case 0: suffix = ".MACD"; break;
        case 1: suffix = ".Signal"; break;
        // Out-of-range names come back as empty strings.
        default: Log.e("SCXMACDIndicator", "aPlot index is out of range"); return "";
        }
        return label + suffix;
    }
}
