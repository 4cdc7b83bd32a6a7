/*
 * Computes a SchaffTrendCycle for one symbol from a period and long and short cycles, and plots it
 * as one line. init stores the master symbol, period 14, cycles 16 and 8, MA type 1 and a null
 * panel. calculate reads all four integers by name, builds the label and feeds OHLC data. It then
 * sets the calculator's fields, computes it and registers the results.
 */
package app.chart;

import java.util.ArrayList;

public final class SchaffTrendCycleIndicator extends BaseIndicator {
    @Override
    public final void init() {
        String masterSymbol = this.chart.getMasterSymbol();
        this.description = "Schaff Trend Cycle";
        this.parameters = new ArrayList();
        this.parameters.add(new IndicatorParam("Symbol", masterSymbol));
        this.parameters.add(new IndicatorParam("Period", Integer.valueOf(14)));
        this.parameters.add(new IndicatorParam("LongCycle", Integer.valueOf(16)));
        this.parameters.add(new IndicatorParam("ShortCycle", Integer.valueOf(8)));
        this.parameters.add(IndicatorParam.intParam("MA Type", Integer.valueOf(1)));
        this.parameters.add(IndicatorParam.panelParam("Panel", null));
        this.parameters.add(IndicatorParam.colorParam("Color", Integer.valueOf(-65536)));
        this.parameters.add(new IndicatorParam("Line Width", Float.valueOf(2.0f)));
    }

    @Override
    public final void calculate() {
        int intValue = ((Integer) getParameter("Period").value).intValue();
        int intValue2 = ((Integer) getParameter("LongCycle").value).intValue();
        int intValue3 = ((Integer) getParameter("ShortCycle").value).intValue();
        int intValue4 = ((Integer) getParameter("MA Type").value).intValue();
        // The label follows read order: period, long cycle, short cycle, MA type name. Defaults
        // give Schaff Trend Cycle(14, 16, 8, <MA name>).
        this.label = String.format("Schaff Trend Cycle(%d, %d, %d, %s)",
                new Object[]{Integer.valueOf(intValue), Integer.valueOf(intValue2), Integer.valueOf(intValue3), maTypeName(intValue4)});
        String obj = getParameter("Symbol").value.toString();
        DataSeries series = this.chart.getSeries(obj, OhlcField.CLOSE);
        SchaffTrendCycle schaffTrendCycle = new SchaffTrendCycle(series.size());
        // OHLC input comes from addOhlcSeries for the symbol. The close series above only sizes
        // the calculator and is the reference for the result.
        addOhlcSeries(obj, schaffTrendCycle);
        schaffTrendCycle.period = intValue;
        schaffTrendCycle.longCycle = intValue2;
        schaffTrendCycle.shortCycle = intValue3;
        schaffTrendCycle.smoothing = intValue4;
        schaffTrendCycle.calculate();
        // Only the period, 14 by default, is passed here; the cycle lengths do not affect this
        // value.
        addResultSeries(schaffTrendCycle, intValue, series);
        attachToPanel();
    }
}
