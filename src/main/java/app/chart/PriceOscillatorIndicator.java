/*
 * Computes a PriceOscillator from a long and a short cycle over a chosen data series and plots it
 * as one line. init stores defaults of 22 and 14 for the two cycles and MA type 1, with a null
 * panel. calculate reads these by name, feeds the source, sets the three fields, computes it and
 * registers the results.
 */
package app.chart;

import java.util.ArrayList;

public final class PriceOscillatorIndicator extends BaseIndicator {
    @Override
    public final void init() {
        DataSeries masterDataSerie = this.chart.getMasterDataSerie();
        this.description = "Price Oscillator";
        this.parameters = new ArrayList();
        this.parameters.add(IndicatorParam.seriesParam("Series", masterDataSerie));
        this.parameters.add(new IndicatorParam("LongCycle", Integer.valueOf(22)));
        this.parameters.add(new IndicatorParam("ShortCycle", Integer.valueOf(14)));
        this.parameters.add(IndicatorParam.intParam("MA Type", Integer.valueOf(1)));
        this.parameters.add(IndicatorParam.panelParam("Panel", null));
        this.parameters.add(IndicatorParam.colorParam("Color", Integer.valueOf(-65536)));
        this.parameters.add(new IndicatorParam("Line Width", Float.valueOf(2.0f)));
    }

    @Override
    public final void calculate() {
        int intValue = ((Integer) getParameter("LongCycle").value).intValue();
        int intValue2 = ((Integer) getParameter("ShortCycle").value).intValue();
        int intValue3 = ((Integer) getParameter("MA Type").value).intValue();
        // The label lists the long cycle first, then the short one, then the MA type name, e.g.
        // Price Osc(22, 14, <MA name>).
        this.label = String.format("Price Osc(%d, %d, %s)",
                new Object[]{Integer.valueOf(intValue), Integer.valueOf(intValue2), maTypeName(intValue3)});
        DataSeries dataSeries = (DataSeries) getParameter("Series").value;
        PriceOscillator priceOscillator = new PriceOscillator(dataSeries.size());
        feedSeries(dataSeries, priceOscillator, "Source");
        priceOscillator.longCycle = intValue;
        priceOscillator.shortCycle = intValue2;
        priceOscillator.maType = intValue3;
        priceOscillator.calculate();
        // The larger of the two cycles is passed, whichever way round they are set: max(22, 14) =
        // 22 with defaults.
        addResultSeries(priceOscillator, Math.max(intValue, intValue2), dataSeries);
        attachToPanel();
    }
}
