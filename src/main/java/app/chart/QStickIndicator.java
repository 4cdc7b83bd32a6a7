/*
 * Computes a QStickIndicator2 over one symbol's OHLC data and plots it as one line. init stores
 * the master symbol, period 14, MA type 1, a null panel, a color and a width. calculate reads
 * period and MA type by name, builds the label, feeds OHLC data, sets the calculator's fields,
 * computes it and registers the results.
 */
package app.chart;

import java.util.ArrayList;

public final class QStickIndicator extends BaseIndicator {
    @Override
    public final void init() {
        this.description = "QStick";
        String masterSymbol = this.chart.getMasterSymbol();
        this.parameters = new ArrayList();
        this.parameters.add(new IndicatorParam("Symbol", masterSymbol));
        this.parameters.add(new IndicatorParam("Period", Integer.valueOf(14)));
        this.parameters.add(IndicatorParam.intParam("MA Type", Integer.valueOf(1)));
        this.parameters.add(IndicatorParam.panelParam("Panel", null));
        this.parameters.add(IndicatorParam.colorParam("Color", Integer.valueOf(-65536)));
        this.parameters.add(new IndicatorParam("Line Width", Float.valueOf(2.0f)));
    }

    @Override
    public final void calculate() {
        int intValue = ((Integer) getParameter("Period").value).intValue();
        int intValue2 = ((Integer) getParameter("MA Type").value).intValue();
        // maTypeName turns the MA type integer into text for the label, e.g. QStick(14, <MA
        // name>).
        this.label = String.format("QStick(%d, %s)", new Object[]{Integer.valueOf(intValue), maTypeName(intValue2)});
        String obj = getParameter("Symbol").value.toString();
        DataSeries series = this.chart.getSeries(obj, OhlcField.CLOSE);
        QStickIndicator2 qStickIndicator2 = new QStickIndicator2(series.size());
        addOhlcSeries(obj, qStickIndicator2);
        // Both fields must be set before calculate runs, or the computation uses the calculator's
        // own initial values.
        qStickIndicator2.period = intValue;
        qStickIndicator2.offset = intValue2;
        qStickIndicator2.calculate();
        // The period, 14 by default, is the integer passed here.
        addResultSeries(qStickIndicator2, intValue, series);
        attachToPanel();
    }
}
