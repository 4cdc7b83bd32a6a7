/*
 * Builds a weighted-close line from a symbol's price data, by default the master symbol, on the
 * chart's first panel. It takes no period: calculate registers the price data, runs the result,
 * and attaches it.
 */
package app.chart;

import java.util.ArrayList;

/// <summary>
/// Weighted close
/// </summary>
public final class WeightedClose extends BaseIndicator
{
    @Override
    public final void init()
    {
        description = "Weighted Close";
        String symbol = chart.getMasterSymbol();
        ChartPanel pnl = chart.getChartPanels().panels.get(0);

        parameters = new ArrayList<IndicatorParam>();
        parameters.add(new IndicatorParam("Symbol", symbol));
        parameters.add(IndicatorParam.panelParam("Panel", pnl));
        parameters.add(IndicatorParam.colorParam("Color", 0xffff0000));
        parameters.add(new IndicatorParam("Line Width", 2.0f));
    }

    @Override
    public final void calculate()
    {
        label = "Weighted Close";

        String symbol = getParameter("Symbol").value.toString();
        // The close series is used only for its length and as the reference for the result series.
        DataSeries src = chart.getSeries(symbol, OhlcField.CLOSE);

        int length = src.size();
        WeightedClose2 res = new WeightedClose2(length);
        // The price data must be registered with the result before calculate runs.
        addPriceSeries(symbol, res);

        res.calculate();
        // An offset of 0 is passed, since there is no period.
        addResultSeries(res, 0, src);
        attachToPanel();
    }
}
