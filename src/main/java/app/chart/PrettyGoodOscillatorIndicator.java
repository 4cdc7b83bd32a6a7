/*
 * Computes a PrettyGoodOscillator over one symbol's OHLC data and plots it as one line. init
 * stores the master symbol, period 14, a null panel, a color and a width. calculate sizes the
 * calculator from the symbol's close series, feeds it through addOhlcSeries, sets the period,
 * computes it and registers the results.
 */
package app.chart;

import java.util.ArrayList;

public final class PrettyGoodOscillatorIndicator extends BaseIndicator {
    @Override
    public final void init() {
        this.description = "Pretty Good Oscillator";
        String masterSymbol = this.chart.getMasterSymbol();
        this.parameters = new ArrayList();
        this.parameters.add(new IndicatorParam("Symbol", masterSymbol));
        this.parameters.add(new IndicatorParam("Period", Integer.valueOf(14)));
        this.parameters.add(IndicatorParam.panelParam("Panel", null));
        this.parameters.add(IndicatorParam.colorParam("Color", Integer.valueOf(-65536)));
        this.parameters.add(new IndicatorParam("Line Width", Float.valueOf(2.0f)));
    }

    @Override
    public final void calculate() {
        int intValue = ((Integer) getParameter("Period").value).intValue();
        // The label shows only the period, e.g. Pretty Good Osc(14).
        this.label = String.format("Pretty Good Osc(%d)", new Object[]{Integer.valueOf(intValue)});
        String obj = getParameter("Symbol").value.toString();
        DataSeries series = this.chart.getSeries(obj, OhlcField.CLOSE);
        PrettyGoodOscillator prettyGoodOscillator = new PrettyGoodOscillator(series.size());
        addOhlcSeries(obj, prettyGoodOscillator);
        prettyGoodOscillator.period = intValue;
        prettyGoodOscillator.calculate();
        // Period plus one is passed here: 15 with the default period.
        addResultSeries(prettyGoodOscillator, intValue + 1, series);
        attachToPanel();
    }
}
