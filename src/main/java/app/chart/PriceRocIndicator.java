/*
 * Computes a PriceROC over a chosen data series using a period, 12 by default, and plots it as one
 * line. calculate feeds the source into the calculator, sets the period before computing, then
 * registers and attaches the results.
 */
package app.chart;

import java.util.ArrayList;

public final class PriceRocIndicator extends BaseIndicator {
    @Override
    public final void init() {
        this.description = "Price ROC";
        DataSeries masterDataSerie = this.chart.getMasterDataSerie();
        this.parameters = new ArrayList();
        this.parameters.add(IndicatorParam.seriesParam("Series", masterDataSerie));
        this.parameters.add(new IndicatorParam("Period", Integer.valueOf(12)));
        this.parameters.add(IndicatorParam.panelParam("Panel", null));
        this.parameters.add(IndicatorParam.colorParam("Color", Integer.valueOf(-65536)));
        this.parameters.add(new IndicatorParam("Line Width", Float.valueOf(2.0f)));
    }

    @Override
    public final void calculate() {
        int intValue = ((Integer) getParameter("Period").value).intValue();
        this.label = String.format("Price ROC(%d)", new Object[]{Integer.valueOf(intValue)});
        DataSeries dataSeries = (DataSeries) getParameter("Series").value;
        PriceROC priceROC = new PriceROC(dataSeries.size());
        feedSeries(dataSeries, priceROC, "Source");
        priceROC.period = intValue;
        priceROC.calculate();
        // The period, 12 by default, is the integer handed to addResultSeries.
        addResultSeries(priceROC, intValue, dataSeries);
        attachToPanel();
    }
}
