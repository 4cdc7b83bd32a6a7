/*
 * Defines the Keltner Channel with two plotted outputs, top and bottom, each with its own colour
 * and width parameter. calculate reads Period, Shift and MA Type, feeds the symbol's OHLC data,
 * and sets those values on the computing KeltnerChannel. It then plots both outputs from the same
 * start index on a panel of their own.
 */
package app.chart;

import android.graphics.Color;
import android.util.Log;

import java.util.ArrayList;

/**
 * Keltner channel indicator definition
 */
public final class KeltnerChannelIndicator extends BaseIndicator {

    @Override
    protected final int getPlotColor(int aPlotIndex) {
        String paramName = "";
        // Plot 0 is the top line and plot 1 the bottom; any other index, negative ones included,
        // logs and gives colour 0.
        switch(aPlotIndex) {
        case 0: paramName = "Top Color"; break;
        case 1: paramName = "Bottom Color"; break;
        default: Log.e("SCXKeltnerChannelIndicator", "aPlot index is out of range"); return 0;
        }
        return (Integer) getParameter(paramName).value;
    }

    @Override
    public final void init() {
        String masterSym = chart.getMasterSymbol();
        description = "Keltner Channel";
        parameters = new ArrayList();
        parameters.add(new IndicatorParam("Symbol", masterSym));
        parameters.add(new IndicatorParam("Period", 14));
        parameters.add(new IndicatorParam("Shift", 1.1f));
        // MA Type code 1 appears as SMA in the label.
        parameters.add(IndicatorParam.intParam("MA Type", 1));
        parameters.add(IndicatorParam.panelParam("Panel", null));
        parameters.add(IndicatorParam.colorParam("Top Color", Color.RED));
        parameters.add(new IndicatorParam("Top Line Width", 2.0f));
        parameters.add(IndicatorParam.colorParam("Bottom Color", Color.GREEN));
        parameters.add(new IndicatorParam("Bottom Line Width", 2.0f));
    }

    @Override
    protected final float getLineWidth(int aPlotIndex) {
        String paramName = "";
        // Widths follow the same mapping as colours, 0 top and 1 bottom; other indices give 0.
        switch(aPlotIndex) {
        case 0: paramName = "Top Line Width"; break;
        case 1: paramName = "Bottom Line Width"; break;
        default: Log.e("SCXKeltnerChannelIndicator", "aPlot index is out of range"); return 0.0f;
        }
        return (Float) getParameter(paramName).value;
    }

    @Override
    public final void calculate() {
        int Period = (Integer) getParameter("Period").value;
        float Shift = (Float) getParameter("Shift").value;
        int MA_Type = (Integer) getParameter("MA Type").value;

        // With the defaults 14, 1.1 and 1 this formats as Keltner Channel(14, 1.100000, SMA),
        // since %f prints six decimals.
        label = String.format("Keltner Channel(%d, %f, %s)", Period, Shift, maTypeName(MA_Type));

        String master = getParameter("Symbol").value.toString();
        DataSeries data_series = chart.getSeries(master, OhlcField.CLOSE);
        int series_size = data_series.size();

        KeltnerChannel indicator = new KeltnerChannel(series_size);

        addPriceSeries(master, indicator);
        // Settings are applied after the inputs are fed and must be in place before calculate
        // runs.
        indicator.period = Period;
        indicator.multiplier = Shift;
        indicator.maType = MA_Type;

        indicator.calculate();
        // Both outputs start at Period + 1, so with Period 14, bars 0 to 14 are NaN.
        addResultSeries(indicator, Period + 1, data_series);
        attachToPanel();
    }

    @Override
    protected final String getSeriesName(int aSeriesIndex) {
        String suffix = "";
        switch (aSeriesIndex) {
        case 0: suffix = ".Top"; break;
        case 1: suffix = ".Bottom"; break;
        // Out of range gives an empty string, where the base class gives null.
        default: Log.e("SCXKeltnerChannelIndicator", "aPlot index is out of range"); return "";
        }
        return label + suffix;
    }
}
