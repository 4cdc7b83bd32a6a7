/*
 * Runs a SeriesIndicator over a chosen data series and plots it as one line labeled Prime Num Osc.
 * init stores the source, a null panel, a color and a width. calculate feeds the source, computes
 * with no other inputs and registers the result.
 */
package app.chart;

import java.util.ArrayList;

public final class PrimeNumberOscillatorIndicator extends BaseIndicator {
    @Override
    public final void init() {
        this.description = "Prime Number Oscillator";
        DataSeries masterDataSerie = this.chart.getMasterDataSerie();
        this.parameters = new ArrayList();
        this.parameters.add(IndicatorParam.seriesParam("Series", masterDataSerie));
        this.parameters.add(IndicatorParam.panelParam("Panel", null));
        this.parameters.add(IndicatorParam.colorParam("Color", Integer.valueOf(-65536)));
        this.parameters.add(new IndicatorParam("Line Width", Float.valueOf(2.0f)));
    }

    @Override
    public final void calculate() {
        this.label = "Prime Num Osc";
        DataSeries dataSeries = (DataSeries) getParameter("Series").value;
        SeriesIndicator seriesIndicator = new SeriesIndicator(dataSeries.size());
        feedSeries(dataSeries, seriesIndicator, "Source");
        seriesIndicator.calculate();
        // The integer passed is a constant 0, as no period is involved.
        addResultSeries(seriesIndicator, 0, dataSeries);
        attachToPanel();
    }
}
