/*
 * Computes a RandomWalkIndex for one symbol and plots it as two lines, high and low. init stores
 * the master symbol, period 14, a null panel and a color and width for each line. calculate sizes
 * the calculator from the symbol's close series, feeds OHLC data, sets the period, computes it and
 * registers the results. Plot index 0 is the high line and 1 the low line in every lookup.
 */
package app.chart;

import android.util.Log;

import java.util.ArrayList;

public final class RandomWalkIndexIndicator extends BaseIndicator {
    @Override
    protected final int getPlotColor(int i) {
        String str;
        switch (i) {
            case 0:
                str = "High Color";
                break;
            case 1:
                str = "Low Color";
                break;
            default:
                Log.e("SCXRandomWalkIndexIndicator", "aPlot index is out of range");
                return 0;
        }
        return ((Integer) getParameter(str).value).intValue();
    }

    @Override
    public final void init() {
        String masterSymbol = this.chart.getMasterSymbol();
        this.description = "Random Walk Index";
        this.parameters = new ArrayList();
        this.parameters.add(new IndicatorParam("Symbol", masterSymbol));
        this.parameters.add(new IndicatorParam("Period", Integer.valueOf(14)));
        this.parameters.add(IndicatorParam.panelParam("Panel", null));
        this.parameters.add(IndicatorParam.colorParam("High Color", Integer.valueOf(-65536)));
        this.parameters.add(new IndicatorParam("High Line Width", Float.valueOf(2.0f)));
        this.parameters.add(IndicatorParam.colorParam("Low Color", Integer.valueOf(-16711936)));
        this.parameters.add(new IndicatorParam("Low Line Width", Float.valueOf(2.0f)));
    }

    @Override
    protected final float getLineWidth(int i) {
        String str;
        switch (i) {
            case 0:
                str = "High Line Width";
                break;
            case 1:
                str = "Low Line Width";
                break;
            default:
                Log.e("SCXRandomWalkIndexIndicator", "aPlot index is out of range");
                return 0.0f;
        }
        return ((Float) getParameter(str).value).floatValue();
    }

    @Override
    public final void calculate() {
        int intValue = ((Integer) getParameter("Period").value).intValue();
        // The label always contains the word High, whichever line it names. With period 14 it
        // reads Random Walk Idx High(14).
        this.label = String.format("Random Walk Idx High(%d)", new Object[]{Integer.valueOf(intValue)});
        String obj = getParameter("Symbol").value.toString();
        DataSeries series = this.chart.getSeries(obj, OhlcField.CLOSE);
        RandomWalkIndex randomWalkIndex = new RandomWalkIndex(series.size());
        addOhlcSeries(obj, randomWalkIndex);
        randomWalkIndex.period = intValue;
        randomWalkIndex.calculate();
        // Twice the period is passed here: 28 with the default of 14.
        addResultSeries(randomWalkIndex, intValue * 2, series);
        attachToPanel();
    }

    @Override
    protected final String getSeriesName(int i) {
        String str = "";
        switch (i) {
            case 0:
                return this.label + ".High";
            case 1:
                return this.label + ".Low";
            default:
                Log.e("SCXRandomWalkIndexIndicator", "aPlot index is out of range");
                return str;
        }
    }
}
