/*
 * Sets up the Vertical Horizontal Filter on a chosen series, by default the master data series.
 * calculate feeds the series into the result, applies the period, runs it, and attaches the
 * output.
 */
package app.chart;

import java.util.ArrayList;

/// <summary>
/// Vertical Horizontal Filter
/// </summary>
public final class VerticalHorizontalFilter extends BaseIndicator
{
    @Override
    public final void init()
    {
        description = "Vertical Horizontal Filter";

        DataSeries srces = chart.getMasterDataSerie();

        parameters = new ArrayList<IndicatorParam>();
        parameters.add(IndicatorParam.seriesParam("Series", srces));
        parameters.add(new IndicatorParam("Period", 14));
        // The panel parameter starts as null, not the chart's first panel.
        parameters.add(IndicatorParam.panelParam("Panel", null));
        parameters.add(IndicatorParam.colorParam("Color", 0xffff0000));
        parameters.add(new IndicatorParam("Line Width", 2.0f));
    }

    @Override
    public final void calculate()
    {
        int period = (Integer)getParameter("Period").value;
        // With the default period, the label reads "Ver Hor Filter(14)".
        label = String.format("Ver Hor Filter(%d)", period);

        DataSeries srces = (DataSeries)getParameter("Series").value;
        int length = srces.size();
        VerticalHorizontalFilter2 res = new VerticalHorizontalFilter2(length);
        feedSeries(srces, res, "Source");

        res.period = period;
        res.calculate();

        // Unlike the moving averages here, the offset is the period itself, not twice it: 14 by
        // default.
        addResultSeries(res, period, srces);
        attachToPanel();
    }
}
