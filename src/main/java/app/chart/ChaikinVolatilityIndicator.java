/*
 * Sets up the Chaikin volatility study for one symbol. init registers the symbol, period, R2Scale,
 * moving-average type, panel and style parameters, with the master symbol as the default.
 * calculate reads them by name and maps them onto the computation's period, rate-of-change and
 * smoothing settings. It then runs the computation over the symbol's data and adds the result
 * series to the panel.
 */
package app.chart;

import android.graphics.Color;

import java.util.ArrayList;

public final class ChaikinVolatilityIndicator extends BaseIndicator {

    @Override
    public final void init() {
        this.description = "Chaikin Volatility";
        String defaultSymbol = this.chart.getMasterSymbol();

        this.parameters = new ArrayList<IndicatorParam>();

        this.parameters.add(new IndicatorParam("Symbol", defaultSymbol));
        this.parameters.add(new IndicatorParam("Period", 14));
        this.parameters.add(new IndicatorParam("R2Scale", 2f));
        this.parameters.add(IndicatorParam.intParam("MA Type", 1));
        this.parameters.add(IndicatorParam.panelParam("Panel", null));
        this.parameters.add(IndicatorParam.colorParam("Color", Color.RED));
        this.parameters.add(new IndicatorParam("Line Width", 2f));
    }

    @Override
    public final void calculate() {
        int period = (Integer)this.getParameter("Period").value;
        float r2scale = (Float) this.getParameter("R2Scale").value;
        int maType = (Integer)this.getParameter("MA Type").value;
        this.label = String.format("Chaikin Volatility(%d, %s)", period, maTypeName(maType));

        String symbol = this.getParameter("Symbol").value.toString();
        DataSeries close = this.chart.getSeries(symbol, OhlcField.CLOSE);

        ChaikinVolatility chaikinVolatility = new ChaikinVolatility(close.size());
        this.addPriceSeries(symbol, chaikinVolatility);
        chaikinVolatility.period = period;
        // R2Scale is stored as a float, but rateOfChange takes an int, so the cast truncates: 2.7
        // becomes 2.
        chaikinVolatility.rateOfChange = (int)r2scale;
        // The MA Type code becomes the smoothing setting; the label shows its name through
        // maTypeName.
        chaikinVolatility.smoothing = maType;
        chaikinVolatility.calculate();
        this.addResultSeries(chaikinVolatility, period, close);

        this.attachToPanel();
    }
}
