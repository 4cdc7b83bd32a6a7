/*
 * Configures a variable moving average over a chosen series, by default the master data series,
 * drawn on the chart's first panel. calculate feeds that series into the result, runs it with the
 * chosen period, and attaches it.
 */
package app.chart;

import java.util.ArrayList;

/// <summary>
/// Variable moving average
/// </summary>
public final class VariableMovingAverage extends BaseIndicator
{
    @Override
    public final void init()
    {
        description = "Variable Moving Average";

        DataSeries srces = chart.getMasterDataSerie();
        // The default panel is the first entry in the chart's panel list.
        ChartPanel pnl = chart.getChartPanels().panels.get(0);

        parameters = new ArrayList<IndicatorParam>();
        parameters.add(IndicatorParam.seriesParam("Series", srces));
        parameters.add(new IndicatorParam("Period", 14));
        parameters.add(IndicatorParam.panelParam("Panel", pnl));
        parameters.add(IndicatorParam.colorParam("Color", 0xffff0000));
        parameters.add(new IndicatorParam("Line Width", 2.0f));
    }

    @Override
    public final void calculate()
    {
        // The Integer cast relies on init storing 14 as a boxed int under exactly this name.
        int period = (Integer)getParameter("Period").value;
        label = String.format("VMA(%d)", period);

        DataSeries srces = (DataSeries)getParameter("Series").value;
        int length = srces.size();
        VariableMovingAverage2 res = new VariableMovingAverage2(length);
        // The source is fed in before the period is set and calculate runs.
        feedSeries(srces, res, "Source");

        res.period = period;
        res.calculate();

        // The offset passed is twice the period, so the default period of 14 gives 28.
        addResultSeries(res, period * 2, srces);
        attachToPanel();
    }
}
