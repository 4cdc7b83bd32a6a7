/*
 * Sets up the centre of gravity study over a chosen data series, with the chart's master series as
 * the default. init registers the parameters. calculate looks them up by name, feeds the series in
 * as the "Source" input, sets the period, runs the computation and adds the result series to the
 * panel.
 */
package app.chart;

import android.graphics.Color;

import java.util.ArrayList;

public final class CenterOfGravityIndicator extends BaseIndicator {

    @Override
    public final void init() {
        this.description = "Center Of Gravity";
        DataSeries defaultSeries = this.chart.getMasterDataSerie();

        this.parameters = new ArrayList<IndicatorParam>();

        this.parameters.add(IndicatorParam.seriesParam("Series", defaultSeries));
        this.parameters.add(new IndicatorParam("Period", 14));
        this.parameters.add(IndicatorParam.panelParam("Panel", null));
        this.parameters.add(IndicatorParam.colorParam("Color", Color.RED));
        this.parameters.add(new IndicatorParam("Line Width", 2f));
    }

    @Override
    public final void calculate() {
        int period = (Integer)this.getParameter("Period").value;
        this.label = String.format("Center Of Gravity(%d)", period);

        DataSeries series = (DataSeries)this.getParameter("Series").value;

        // The computation is sized from the chosen series, not from a symbol's close.
        CenterOfGravity simpleMA = new CenterOfGravity(series.size());
        this.feedSeries(series, simpleMA, "Source");
        simpleMA.period = period;
        simpleMA.calculate();
        this.addResultSeries(simpleMA, period, series);

        this.attachToPanel();
    }
}
