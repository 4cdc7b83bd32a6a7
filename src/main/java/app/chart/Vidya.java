/*
 * Configures a VIDYA moving average from a series, a period and an R2 scale factor, shown by
 * default on the chart's first panel. calculate feeds the series into the result, sets both
 * inputs, runs it, and attaches the output.
 */
package app.chart;

import java.util.ArrayList;

/// <summary>
/// Vidya moving average
/// </summary>
public final class Vidya extends BaseIndicator
{
    @Override
    public final void init()
    {
        description = "VIDYA Moving Average";

        DataSeries srces = chart.getMasterDataSerie();
        ChartPanel pnl = chart.getChartPanels().panels.get(0);

        parameters = new ArrayList<IndicatorParam>();
        parameters.add(IndicatorParam.seriesParam("Series", srces));
        parameters.add(new IndicatorParam("Period", 14));
        // Stored as a float literal, so the Float cast in calculate succeeds.
        parameters.add(new IndicatorParam("R2Scale", 0.65f));
        parameters.add(IndicatorParam.panelParam("Panel", pnl));
        parameters.add(IndicatorParam.colorParam("Color", 0xffff0000));
        parameters.add(new IndicatorParam("Line Width", 2.0f));
    }

    @Override
    public final void calculate()
    {
        int period = (Integer)getParameter("Period").value;
        float r2Scale = (Float)getParameter("R2Scale").value;
        // %f prints six decimals, so the defaults give the label "VIDYA(14, 0.650000)".
        label = String.format("VIDYA(%d, %f)", period, r2Scale);

        DataSeries srces = (DataSeries)getParameter("Series").value;
        int length = srces.size();
        VidyaMovingAverage res = new VidyaMovingAverage(length);
        // The source is fed in before period and r2Scale are set and calculate runs.
        feedSeries(srces, res, "Source");

        res.period = period;
        res.r2Scale = r2Scale;
        res.calculate();

        // The offset passed is twice the period: 28 by default.
        addResultSeries(res, period * 2, srces);
        attachToPanel();
    }
}
