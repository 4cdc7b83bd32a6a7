/*
 * Defines the linear regression intercept over a chosen series, defaulting to the master data
 * series. calculate feeds that series as Source, sets the period, and plots one line from index
 * Period onward.
 */
package app.chart;

import android.graphics.Color;

import java.util.ArrayList;

public final class LinearRegressionInterceptIndicator extends BaseIndicator {

    @Override
    public final void init() {
        description = "Linear Regression Intercept";

        DataSeries data_series = chart.getMasterDataSerie();
        ArrayList panels1 = chart.getChartPanels().panels;
        // The default panel is the chart's first panel, so this line overlays it rather than
        // getting its own panel.
        ChartPanel panel1 = (ChartPanel) panels1.get(0);

        parameters = new ArrayList();
        parameters.add(IndicatorParam.seriesParam("Series", data_series));
        parameters.add(new IndicatorParam("Period", 9));
        parameters.add(IndicatorParam.panelParam("Panel", panel1));
        parameters.add(IndicatorParam.colorParam("Color", Color.RED));
        parameters.add(new IndicatorParam("Line Width", 2.0f));
    }

    @Override
    public final void calculate() {
        int LRPeriod = (Integer) getParameter("Period").value;
        this.label = String.format("Intercept(%d)", LRPeriod);
        DataSeries xSeries = (DataSeries) getParameter("Series").value;
        int series_size = xSeries.size();

        LinearRegressionIntercept indicator = new LinearRegressionIntercept(series_size);
        feedSeries(xSeries, indicator, "Source");
        indicator.period = LRPeriod;
        indicator.calculate();

        // Start index equals the period: with 9, bars 0 to 8 are NaN.
        addResultSeries(indicator, LRPeriod, xSeries);
        attachToPanel();
    }
}
