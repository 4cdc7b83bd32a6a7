/*
 * Configures a weighted moving average over a chosen series, drawn on the chart's first panel.
 * init sets a 10-period default. The setPeriod20/50/100/150Defaults methods each replace the whole
 * parameter list with another period and color. calculate reads back whichever list is current,
 * feeds the series, runs the result, and attaches it.
 */
package app.chart;

import java.util.ArrayList;

/// <summary>
/// Weighted Moving average
/// </summary>
public final class WeightedMovingAverage extends BaseIndicator
{
    @Override
    public final void init()
    {
        description = "Weighted Moving Average";

        // The defaults come from the chart, so the chart must be set before init or any
        // setPeriodNNDefaults call.
        DataSeries srces = chart.getMasterDataSerie();
        ChartPanel pnl = chart.getChartPanels().panels.get(0);

        parameters = new ArrayList<IndicatorParam>();
        parameters.add(IndicatorParam.seriesParam("Series", srces));
        // The default period is 10; calculate then gives the label "WMA(10)" and an offset of 20.
        parameters.add(new IndicatorParam("Period", 10));
        parameters.add(IndicatorParam.panelParam("Panel", pnl));
        parameters.add(IndicatorParam.colorParam("Color", 0xFF009999));
        parameters.add(new IndicatorParam("Line Width", 2.0f));
    }

    @Override
    public final void calculate()
    {
        // The lookup by name works for init and for every setPeriodNNDefaults list, because they
        // all use the same names and types.
        int period = (Integer)getParameter("Period").value;
        label = String.format("WMA(%d)", period);

        DataSeries srces = (DataSeries)getParameter("Series").value;
        int length = srces.size();
        WeightedMovingAverage2 res = new WeightedMovingAverage2(length);
        // The source is fed in before the period is set and calculate runs.
        feedSeries(srces, res, "Source");

        res.period = period;
        res.calculate();

        // The offset passed is twice the period, so a 50-period setup passes 100.
        addResultSeries(res, period * 2, srces);
        attachToPanel();
    }

    /// <summary>
    /// Setup default 20 period moving average
    /// </summary>
    public final void setPeriod20Defaults()
    {
        // The setPeriodNNDefaults methods differ from init() only in period and color; the order of
        // parameters must stay the same for all of them.
        description = "Weighted Moving Average";

        // Like init, this builds a new list instead of editing the old one, so calling init
        // afterwards restores the 10-period set.
        DataSeries srces = chart.getMasterDataSerie();
        ChartPanel pnl = chart.getChartPanels().panels.get(0);

        parameters = new ArrayList<IndicatorParam>();
        parameters.add(IndicatorParam.seriesParam("Series", srces));
        // After this setup, calculate labels the line "WMA(20)" and passes an offset of 40.
        parameters.add(new IndicatorParam("Period", 20));
        parameters.add(IndicatorParam.panelParam("Panel", pnl));
        parameters.add(IndicatorParam.colorParam("Color", 0xFF00FFFF));
        parameters.add(new IndicatorParam("Line Width", 2.0f));
    }

    /// <summary>
    /// Setup default 50 period moving average
    /// </summary>
    public final void setPeriod50Defaults()
    {
        description = "Weighted Moving Average";

        DataSeries srces = chart.getMasterDataSerie();
        ChartPanel pnl = chart.getChartPanels().panels.get(0);

        parameters = new ArrayList<IndicatorParam>();
        parameters.add(IndicatorParam.seriesParam("Series", srces));
        // After this setup, calculate labels the line "WMA(50)" and passes an offset of 100.
        parameters.add(new IndicatorParam("Period", 50));
        parameters.add(IndicatorParam.panelParam("Panel", pnl));
        parameters.add(IndicatorParam.colorParam("Color", 0xFF66FFFF));
        parameters.add(new IndicatorParam("Line Width", 2.0f));
    }

    /// <summary>
    /// Setup default 100 period moving average
    /// </summary>
    public final void setPeriod100Defaults()
    {
        description = "Weighted Moving Average";

        DataSeries srces = chart.getMasterDataSerie();
        ChartPanel pnl = chart.getChartPanels().panels.get(0);

        parameters = new ArrayList<IndicatorParam>();
        parameters.add(IndicatorParam.seriesParam("Series", srces));
        // After this setup, calculate labels the line "WMA(100)" and passes an offset of 200.
        parameters.add(new IndicatorParam("Period", 100));
        parameters.add(IndicatorParam.panelParam("Panel", pnl));
        parameters.add(IndicatorParam.colorParam("Color", 0xFF99FFFF));
        parameters.add(new IndicatorParam("Line Width", 2.0f));
    }

    /// <summary>
    /// Setup default 150 period moving average
    /// </summary>
    public final void setPeriod150Defaults()
    {
        description = "Weighted Moving Average";

        DataSeries srces = chart.getMasterDataSerie();
        ChartPanel pnl = chart.getChartPanels().panels.get(0);

        parameters = new ArrayList<IndicatorParam>();
        parameters.add(IndicatorParam.seriesParam("Series", srces));
        // After this setup, calculate labels the line "WMA(150)" and passes an offset of 300.
        parameters.add(new IndicatorParam("Period", 150));
        parameters.add(IndicatorParam.panelParam("Panel", pnl));
        parameters.add(IndicatorParam.colorParam("Color", 0xFFCCFFFF));
        parameters.add(new IndicatorParam("Line Width", 2.0f));
    }
}
