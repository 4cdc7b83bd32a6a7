/*
 * Configures Williams %R over a symbol's price data with a look-back period. calculate registers
 * that data with the result, sets the period, runs it, and attaches the output.
 */
package app.chart;

import java.util.ArrayList;

/// <summary>
/// Williams %R indicator
/// </summary>
public final class WilliamsPercentR extends BaseIndicator
{
    @Override
    public final void init()
    {
        // The symbol defaults to the chart's master symbol, and calculate looks up its close
        // series by this name.
        String symbol = chart.getMasterSymbol();
        description = "Williams %R";

        parameters = new ArrayList<IndicatorParam>();
        parameters.add(new IndicatorParam("Symbol", symbol));
        parameters.add(new IndicatorParam("Period", 14));
        parameters.add(IndicatorParam.panelParam("Panel", null));
        parameters.add(IndicatorParam.colorParam("Color", 0xffff0000));
        parameters.add(new IndicatorParam("Line Width", 2.0f));
    }

    @Override
    public final void calculate()
    {
        int period = (Integer)getParameter("Period").value;
        // The doubled %% in the format string prints a literal percent sign, so the default gives
        // "Will %R(14)".
        label = String.format("Will %%R(%d)", period);

        String symbol = getParameter("Symbol").value.toString();
        DataSeries src = chart.getSeries(symbol, OhlcField.CLOSE);

        int length = src.size();
        WilliamsPercentR2 res = new WilliamsPercentR2(length);
        // The price data must be registered with the result before the period is set and calculate
        // runs.
        addPriceSeries(symbol, res);

        res.period = period;
        res.calculate();

        // The offset passed is twice the period: 28 by default.
        addResultSeries(res, period * 2, src);
        attachToPanel();
    }
}
