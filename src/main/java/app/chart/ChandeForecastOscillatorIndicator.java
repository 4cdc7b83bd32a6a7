/*
 * Sets up the Chande forecast oscillator over a chosen data series. init defaults the series to
 * the chart's master series and the panel to the chart's first panel. calculate reads the period,
 * feeds the series in as "Source", runs the oscillator and adds its result to the panel.
 */
package app.chart;

import android.graphics.Color;

import java.util.ArrayList;

public final class ChandeForecastOscillatorIndicator extends BaseIndicator {

    @Override
    public final void init() {
        this.description = "Chande Forecast Oscillator";

        DataSeries defaultSeries = this.chart.getMasterDataSerie();
        // get(0) throws if the chart has no panels yet.
        ChartPanel panel = this.chart.getChartPanels().panels.get(0);

        this.parameters = new ArrayList<IndicatorParam>();

        this.parameters.add(IndicatorParam.seriesParam("Series", defaultSeries));
        this.parameters.add(new IndicatorParam("Period", 14));
        this.parameters.add(IndicatorParam.panelParam("Panel", panel));
        this.parameters.add(IndicatorParam.colorParam("Color", Color.RED));
        this.parameters.add(new IndicatorParam("Line Width", 2f));
    }

    @Override
    public final void calculate() {
        int period = (Integer)this.getParameter("Period").value;
        this.label = String.format("Chande Forecast Osc(%d)", period);

        DataSeries series = (DataSeries)this.getParameter("Series").value;

        ChandeForecastOscillator oscillator = new ChandeForecastOscillator(series.size());
        this.feedSeries(series, oscillator, "Source");
        oscillator.period = period;
        oscillator.calculate();
        this.addResultSeries(oscillator, period, series);

        this.attachToPanel();
    }
}
