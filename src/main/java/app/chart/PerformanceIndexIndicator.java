/*
 * Runs a TypicalPrice calculation over a chosen data series and plots the result as one line
 * labeled Performance Idx. init stores the source series, panel, color and width. calculate feeds
 * the source, computes it and registers the results.
 */
package app.chart;

import java.util.ArrayList;

public final class PerformanceIndexIndicator extends BaseIndicator {
    @Override
    public final void init() {
        this.description = "Performance Index";
        DataSeries masterDataSerie = this.chart.getMasterDataSerie();
        this.parameters = new ArrayList();
        this.parameters.add(IndicatorParam.seriesParam("Series", masterDataSerie));
        // Panel defaults to null, unlike the indicators here that default to the first chart
        // panel.
        this.parameters.add(IndicatorParam.panelParam("Panel", null));
        this.parameters.add(IndicatorParam.colorParam("Color", Integer.valueOf(-65536)));
        this.parameters.add(new IndicatorParam("Line Width", Float.valueOf(2.0f)));
    }

    @Override
    public final void calculate() {
        this.label = "Performance Idx";
        DataSeries dataSeries = (DataSeries) getParameter("Series").value;
        TypicalPrice typicalPrice = new TypicalPrice(dataSeries.size());
        feedSeries(dataSeries, typicalPrice, "Source");
        typicalPrice.calculate();
        // The integer passed here is a constant 0 and does not depend on any parameter.
        addResultSeries(typicalPrice, 0, dataSeries);
        attachToPanel();
    }
}
