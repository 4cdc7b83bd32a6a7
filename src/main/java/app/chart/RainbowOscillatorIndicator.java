/*
 * Computes a RainbowOscillator over a chosen data series and plots it as one line. init stores the
 * source, Levels 8, MA type 1, a null panel, a color and a width. calculate reads Levels and MA
 * type by name, labels the plot, feeds the source, sets the fields, computes it and registers the
 * results.
 */
package app.chart;

import java.util.ArrayList;

public final class RainbowOscillatorIndicator extends BaseIndicator {
    @Override
    public final void init() {
        this.description = "Rainbow Oscillator";
        DataSeries masterDataSerie = this.chart.getMasterDataSerie();
        this.parameters = new ArrayList();
        this.parameters.add(IndicatorParam.seriesParam("Series", masterDataSerie));
        this.parameters.add(new IndicatorParam("Levels", Integer.valueOf(8)));
        this.parameters.add(IndicatorParam.intParam("MA Type", Integer.valueOf(1)));
        this.parameters.add(IndicatorParam.panelParam("Panel", null));
        this.parameters.add(IndicatorParam.colorParam("Color", Integer.valueOf(-65536)));
        this.parameters.add(new IndicatorParam("Line Width", Float.valueOf(2.0f)));
    }

    @Override
    public final void calculate() {
        // Levels, 8 by default, sets the calculator's levels field. It is also the integer later
        // passed to addResultSeries.
        int intValue = ((Integer) getParameter("Levels").value).intValue();
        int intValue2 = ((Integer) getParameter("MA Type").value).intValue();
        // The label shows the levels count and the MA type name, e.g. Rainbow Osc(8, <MA name>).
        this.label = String.format("Rainbow Osc(%d, %s)", new Object[]{Integer.valueOf(intValue), maTypeName(intValue2)});
        DataSeries dataSeries = (DataSeries) getParameter("Series").value;
        RainbowOscillator rainbowOscillator = new RainbowOscillator(dataSeries.size());
        feedSeries(dataSeries, rainbowOscillator, "Source");
        rainbowOscillator.levels = intValue;
        rainbowOscillator.shift = intValue2;
        rainbowOscillator.calculate();
        // Levels, not a period, is passed here: 8 with defaults.
        addResultSeries(rainbowOscillator, intValue, dataSeries);
        attachToPanel();
    }
}
