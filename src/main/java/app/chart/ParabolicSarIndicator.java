/*
 * Computes a Parabolic SAR for one symbol and plots it as a single line. init stores the master
 * symbol, the minimum and maximum acceleration factors 0.02 and 0.2, the first chart panel, and a
 * color and line width. calculate reads those values back by name and builds the calculator from
 * the symbol's OHLC data. It then registers the results against the symbol's close series and
 * attaches them to the panel.
 */
package app.chart;

import android.graphics.Color;

import java.util.ArrayList;

public final class ParabolicSarIndicator extends BaseIndicator {
    @Override
    public final void init() {
        this.description = "Parabolic SAR";
        String masterSymbol = this.chart.getMasterSymbol();
        ChartPanel chartPanel = this.chart.getChartPanels().panels.get(0);
        this.parameters = new ArrayList();
        this.parameters.add(new IndicatorParam("Symbol", masterSymbol));
        this.parameters.add(new IndicatorParam("MinAF", Float.valueOf(0.02f)));
        this.parameters.add(new IndicatorParam("MaxAF", Float.valueOf(0.2f)));
        this.parameters.add(IndicatorParam.panelParam("Panel", chartPanel));
        // Color.rgb builds the default color once, when init runs.
        this.parameters.add(IndicatorParam.colorParam("Color", Integer.valueOf(Color.rgb(204, 204, 0))));
        this.parameters.add(new IndicatorParam("Line Width", Float.valueOf(5.0f)));
    }

    @Override
    public final void calculate() {
        float floatValue = ((Float) getParameter("MinAF").value).floatValue();
        float floatValue2 = ((Float) getParameter("MaxAF").value).floatValue();
        // %.2f rounds both factors to two decimals in the label, so the defaults show as Parabolic
        // SAR(0.02, 0.20).
        this.label = String.format("Parabolic SAR(%.2f, %.2f)", new Object[]{Float.valueOf(floatValue), Float.valueOf(floatValue2)});
        String obj = getParameter("Symbol").value.toString();
        // The close series only sizes the calculator and serves as the reference for
        // addResultSeries. The calculator's inputs come from addOhlcSeries for the same symbol.
        DataSeries series = this.chart.getSeries(obj, OhlcField.CLOSE);
        ParabolicSAR parabolicSAR = new ParabolicSAR(series.size());
        addOhlcSeries(obj, parabolicSAR);
        parabolicSAR.maxAcceleration = floatValue2;
        parabolicSAR.minAcceleration = floatValue;
        parabolicSAR.calculate();
        // This is a fixed integer 2, unlike the period-based values other indicators here pass.
        addResultSeries(parabolicSAR, 2, series);
        attachToPanel();
    }
}
