/*
 * Sets up the Aroon study for one symbol. init registers the parameters, with the master symbol as
 * the default. calculate reads them back by name, runs the computation sized to that symbol's
 * close series, and adds the result to the panel.
 */
package app.chart;

import android.graphics.Color;

import java.util.ArrayList;

public final class AroonIndicator extends BaseIndicator {

    @Override
    public final void init() {
        String defaultSymbol = this.chart.getMasterSymbol();

        this.description = "Aroon";

        this.parameters = new ArrayList<IndicatorParam>();

        this.parameters.add(new IndicatorParam("Symbol", defaultSymbol));
        this.parameters.add(new IndicatorParam("Period", 14));
        this.parameters.add(IndicatorParam.panelParam("Panel", null));
        this.parameters.add(IndicatorParam.colorParam("Color", Color.GREEN));
        this.parameters.add(new IndicatorParam("Line Width", 3f));
    }

    @Override
    public final void calculate() {
        // The value is unboxed from Integer, so Period must stay an int parameter. The same number
        // also goes to addResultSeries.
        int period = (Integer)this.getParameter("Period").value;
        this.label = String.format("Arron(%d)", period);

        String symbol = this.getParameter("Symbol").value.toString();
        DataSeries close = this.chart.getSeries(symbol, OhlcField.CLOSE);

        Aroon aroon = new Aroon(close.size());
        this.addPriceSeries(symbol, aroon);
        aroon.period = period;
        aroon.calculate();
        this.addResultSeries(aroon, period, close);

        this.attachToPanel();
    }
}
