/*
 * Computes a RelativeStrengthIndex over a chosen data series and plots it as one line. init stores
 * the source, period 14, a null panel, a color built with Color.rgb and a width. calculate reads
 * the period, labels the plot, feeds the source, sets the period before computing, then registers
 * and attaches the results.
 */
package app.chart;

import android.graphics.Color;

import java.util.ArrayList;

public final class RsiIndicator extends BaseIndicator {
    @Override
    public final void init() {
        this.description = "Relative Strength Index";
        DataSeries masterDataSerie = this.chart.getMasterDataSerie();
        this.parameters = new ArrayList();
        this.parameters.add(IndicatorParam.seriesParam("Series", masterDataSerie));
        this.parameters.add(new IndicatorParam("Period", Integer.valueOf(14)));
        this.parameters.add(IndicatorParam.panelParam("Panel", null));
        this.parameters.add(IndicatorParam.colorParam("Color", Integer.valueOf(Color.rgb(180, 0, 0))));
        this.parameters.add(new IndicatorParam("Line Width", Float.valueOf(2.0f)));
    }

    @Override
    public final void calculate() {
        int intValue = ((Integer) getParameter("Period").value).intValue();
        // The label shows the period only, e.g. RSI(14).
        this.label = String.format("RSI(%d)", new Object[]{Integer.valueOf(intValue)});
        DataSeries dataSeries = (DataSeries) getParameter("Series").value;
        RelativeStrengthIndex relativeStrengthIndex = new RelativeStrengthIndex(dataSeries.size());
        feedSeries(dataSeries, relativeStrengthIndex, "Source");
        relativeStrengthIndex.period = intValue;
        relativeStrengthIndex.calculate();
        // Period plus one is passed: 15 with the default period.
        addResultSeries(relativeStrengthIndex, intValue + 1, dataSeries);
        attachToPanel();
    }
}
