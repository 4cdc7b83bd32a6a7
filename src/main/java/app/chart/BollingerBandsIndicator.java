/*
 * Sets up Bollinger bands over a chosen data series, drawn as three plots: median, top and bottom.
 * init defaults the series to the chart's master series and the panel to the chart's first panel,
 * so by default the bands draw in that panel. calculate reads the period, deviation count and
 * moving-average type, feeds the series in, runs the computation and adds its result. Plot indices
 * 0, 1 and 2 map to the Median, Top and Bottom colour, width and name parameters in the three
 * overrides.
 */
package app.chart;

import android.graphics.Color;
import android.util.Log;

import java.util.ArrayList;

public final class BollingerBandsIndicator extends BaseIndicator {

    @Override
    protected final int getPlotColor(int aPlot) {
        String key;
        // An index outside 0 to 2 is logged and yields a transparent colour.
        switch (aPlot) {
            case 0:
                key = "Median Color";
                break;

            case 1:
                key = "Top Color";
                break;

            case 2:
                key = "Bottom Color";
                break;

            default:
                Log.e("SCXBollingerBandsIndicator", "aPlot index is out of range");
                return Color.TRANSPARENT;
        }

        return (Integer)this.getParameter(key).value;
    }

    @Override
    public final void init() {
        DataSeries defaultSeries = this.chart.getMasterDataSerie();
        // get(0) throws if the chart has no panels yet.
        ChartPanel defaultPanel = this.chart.getChartPanels().panels.get(0);

        this.description = "Bollinger Bands";

        this.parameters = new ArrayList<IndicatorParam>();

        this.parameters.add(IndicatorParam.seriesParam("Series", defaultSeries));
        this.parameters.add(new IndicatorParam("Period", 20));
        this.parameters.add(new IndicatorParam("StandardDev", 2f));
        // MA Type is an int code; maTypeName turns it into text for the label.
        this.parameters.add(IndicatorParam.intParam("MA Type", 1));
        this.parameters.add(IndicatorParam.panelParam("Panel", defaultPanel));

        this.parameters.add(IndicatorParam.colorParam("Median Color", Color.rgb(0, 0, 204)));
        this.parameters.add(new IndicatorParam("Median Line Width", 2f));

        this.parameters.add(IndicatorParam.colorParam("Top Color", Color.rgb(0, 0, 204)));
        this.parameters.add(new IndicatorParam("Top Line Width", 2f));

        this.parameters.add(IndicatorParam.colorParam("Bottom Color", Color.rgb(0, 0, 204)));
        this.parameters.add(new IndicatorParam("Bottom Line Width", 2f));
    }

    @Override
    protected final float getLineWidth(int aPlot) {
        String key;
        // An unknown index gets a width of 0, in step with the transparent colour above.
        switch (aPlot) {
            case 0:
                key = "Median Line Width";
                break;

            case 1:
                key = "Top Line Width";
                break;

            case 2:
                key = "Bottom Line Width";
                break;

            default:
                Log.e("SCXBollingerBandsIndicator", "aPlot index is out of range");
                return 0f;
        }

        return (Float)this.getParameter(key).value;
    }

    @Override
    public final void calculate() {
        int period = (Integer)(this.getParameter("Period").value);
        float stdDev = (Float)this.getParameter("StandardDev").value;
        int maType = (Integer)this.getParameter("MA Type").value;
        // With the defaults the label starts "Bollinger Bands(20, 2.00, ", because %.2f shows the
        // deviation with two decimals.
        this.label = String.format("Bollinger Bands(%d, %.2f, %s)", period, stdDev, maTypeName(maType));

        DataSeries series = (DataSeries)this.getParameter("Series").value;
        BollingerBands middlePlot = new BollingerBands(series.size());
        // The input is fed from the chosen series under the "Source" name rather than from a
        // symbol's close, so any series can be banded.
        this.feedSeries(series, middlePlot, "Source");
        middlePlot.period = period;
        middlePlot.stdDeviations = stdDev;
        middlePlot.maType = maType;
        middlePlot.calculate();
        this.addResultSeries(middlePlot, period, series);

        this.attachToPanel();
    }

    @Override
    protected final String getSeriesName(int aPlot) {
        // The name is the label plus ".Median", ".Top" or ".Bottom", or the empty string for a bad
        // index.
        String key = "";
        switch (aPlot) {
            case 0:
                key = ".Median";
                break;

            case 1:
                key = ".Top";
                break;

            case 2:
                key = ".Bottom";
                break;

            default:
                Log.e("SCXBollingerBandsIndicator", "aPlot index is out of range");
                return key;
        }

        return this.label + key;
    }
}
