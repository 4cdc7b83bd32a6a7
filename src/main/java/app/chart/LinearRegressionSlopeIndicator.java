/*
 * Defines the linear regression slope over a chosen series, defaulting to the master data series.
 * calculate feeds that series as Source, sets the period, and plots one line from index Period
 * onward.
 */
package app.chart;

import android.graphics.Color;

import java.util.ArrayList;

public final class LinearRegressionSlopeIndicator extends BaseIndicator {

    @Override
    public final void init() {
        description = "Linear Regression Slope";

        DataSeries data_series = chart.getMasterDataSerie();

        parameters = new ArrayList();
        parameters.add(IndicatorParam.seriesParam("Series", data_series));
        parameters.add(new IndicatorParam("Period", 9));
        // A null panel makes attachToPanel create a separate panel on the first calculate.
        parameters.add(IndicatorParam.panelParam("Panel", null));
        parameters.add(IndicatorParam.colorParam("Color", Color.RED));
        parameters.add(new IndicatorParam("Line Width", 2.0f));
    }

    @Override
    public final void calculate() {
        int LRPeriod = (Integer) getParameter("Period").value;
        this.label = String.format("Slope(%d)", LRPeriod);
        DataSeries xSeries = (DataSeries) getParameter("Series").value;
        int series_size = xSeries.size();

        LinearRegressionSlope indicator = new LinearRegressionSlope(series_size);
        feedSeries(xSeries, indicator, "Source");
        indicator.period = LRPeriod;
        indicator.calculate();

        // Start index equals the period: with 9, bars 0 to 8 are NaN.
        addResultSeries(indicator, LRPeriod, xSeries);
        attachToPanel();
    }
}
