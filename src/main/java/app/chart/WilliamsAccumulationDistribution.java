/*
 * Builds a Williams accumulation/distribution line from a symbol's price data, by default the
 * master symbol. It has no period: calculate registers the price data, runs the result, and
 * attaches it.
 */
package app.chart;

import java.util.ArrayList;

/// <summary>
/// Williams Accumulation Distribution Line indicator
/// </summary>
public final class WilliamsAccumulationDistribution extends BaseIndicator
{
    @Override
    public final void init()
    {
        String symbol = chart.getMasterSymbol();
        description = "Williams Accumulation Distribution";

        parameters = new ArrayList<IndicatorParam>();
        parameters.add(new IndicatorParam("Symbol", symbol));
        // The panel parameter starts as null, not the chart's first panel.
        parameters.add(IndicatorParam.panelParam("Panel", null));
        parameters.add(IndicatorParam.colorParam("Color", 0xffff0000));
        parameters.add(new IndicatorParam("Line Width", 2.0f));
    }

    @Override
    public final void calculate()
    {
        label = "Will Acc Distribution";

        String symbol = getParameter("Symbol").value.toString();
        // The close series sets the result's length and is the reference passed with the result.
        DataSeries src = chart.getSeries(symbol, OhlcField.CLOSE);

        int length = src.size();
        WilliamsAccumulationDistribution2 res = new WilliamsAccumulationDistribution2(length);
        // The price data must be registered with the result before calculate runs.
        addPriceSeries(symbol, res);

        res.calculate();
        // An offset of 0 is passed, since no period applies.
        addResultSeries(res, 0, src);
        attachToPanel();
    }
}
