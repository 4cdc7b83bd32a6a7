/*
 * Defines the Ultimate Oscillator parameters: symbol, three cycle lengths, panel, color and width.
 * calculate reads them back by name, runs the result series on the symbol's price data, and
 * attaches it to a panel.
 */
package app.chart;

import java.util.ArrayList;

/// <summary>
/// Ultimate oscillator
/// </summary>
public final class UltimateOscillator extends BaseIndicator
{
    @Override
    public final void init()
    {
        // The symbol defaults to the chart's master symbol, and calculate later fetches that
        // symbol's close series by this name.
        String symbol = chart.getMasterSymbol();
        description = "Ultimate Oscillator";

        parameters = new ArrayList<IndicatorParam>();
        parameters.add(new IndicatorParam("Symbol", symbol));
        parameters.add(new IndicatorParam("Cycle1", 7));
        parameters.add(new IndicatorParam("Cycle2", 14));
        parameters.add(new IndicatorParam("Cycle3", 28));
        // No panel is given here, unlike the moving-average indicators, which pass the chart's
        // first panel.
        parameters.add(IndicatorParam.panelParam("Panel", null));
        parameters.add(IndicatorParam.colorParam("Color", 0xffff0000));
        parameters.add(new IndicatorParam("Line Width", 2.0f));
    }

    @Override
    public final void calculate()
    {
        // These names must match those added in init, and each cast succeeds only because init
        // stored boxed Integers.
        int c1 = (Integer)getParameter("Cycle1").value;
        int c2 = (Integer)getParameter("Cycle2").value;
        int c3 = (Integer)getParameter("Cycle3").value;
        // With the defaults, the label reads "Ultimate Osc (7, 14, 28)".
        label = String.format("Ultimate Osc (%d, %d, %d)", c1, c2, c3);

        String symbol = getParameter("Symbol").value.toString();
        DataSeries src = chart.getSeries(symbol, OhlcField.CLOSE);

        int length = src.size();
        UltimateOscillator2 res = new UltimateOscillator2(length);
        // The symbol's price data is registered with the result before its cycles are set and
        // calculate runs.
        addPriceSeries(symbol, res);

        res.cycle1 = c1;
        res.cycle2 = c2;
        res.cycle3 = c3;
        res.calculate();

        // The longest cycle is used as the offset; with the defaults, max(max(7, 14), 28) = 28.
        int offset = Math.max(Math.max(c1, c2), c3);
        addResultSeries(res, offset, src);
        attachToPanel();
    }
}
