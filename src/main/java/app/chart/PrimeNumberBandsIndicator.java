/*
 * Computes a PrimeBandsIndicator for one symbol and plots it as two lines, top and bottom. init
 * stores the master symbol, panel 0 and a color and width for each line. calculate uses the
 * symbol's close series to size the calculator and feeds it OHLC data through addOhlcSeries. No
 * numeric inputs are set before computing. Plot index 0 maps to the top line and 1 to the bottom
 * in the color, width and name lookups.
 */
package app.chart;

import android.util.Log;

import java.util.ArrayList;

public final class PrimeNumberBandsIndicator extends BaseIndicator {
    @Override
    protected final int getPlotColor(int i) {
        String str;
        switch (i) {
            case 0:
                str = "Top Color";
                break;
            case 1:
                str = "Bottom Color";
                break;
            default:
                Log.e("SCXPrimeNumberBandsIndicator", "aPlot index is out of range");
                return 0;
        }
        return ((Integer) getParameter(str).value).intValue();
    }

    @Override
    public final void init() {
        // The source is stored as a symbol string rather than a series, and the panel defaults to
        // panel 0, not null.
        String masterSymbol = this.chart.getMasterSymbol();
        ChartPanel chartPanel = this.chart.getChartPanels().panels.get(0);
        this.description = "Prime Number Bands";
        this.parameters = new ArrayList();
        this.parameters.add(new IndicatorParam("Symbol", masterSymbol));
        this.parameters.add(IndicatorParam.panelParam("Panel", chartPanel));
        this.parameters.add(IndicatorParam.colorParam("Top Color", Integer.valueOf(-65536)));
        this.parameters.add(new IndicatorParam("Top Line Width", Float.valueOf(2.0f)));
        this.parameters.add(IndicatorParam.colorParam("Bottom Color", Integer.valueOf(-16711936)));
        this.parameters.add(new IndicatorParam("Bottom Line Width", Float.valueOf(2.0f)));
    }

    @Override
    protected final float getLineWidth(int i) {
        String str;
        switch (i) {
            case 0:
                str = "Top Line Width";
                break;
            case 1:
                str = "Bottom Line Width";
                break;
            default:
                Log.e("SCXPrimeNumberBandsIndicator", "aPlot index is out of range");
                return 0.0f;
        }
        return ((Float) getParameter(str).value).floatValue();
    }

    @Override
    public final void calculate() {
        this.label = "Prime Num Bands";
        // toString turns whatever value is stored under Symbol into the lookup key. The same key
        // drives both the close-series lookup and addOhlcSeries.
        String obj = getParameter("Symbol").value.toString();
        DataSeries series = this.chart.getSeries(obj, OhlcField.CLOSE);
        PrimeBandsIndicator primeBandsIndicator = new PrimeBandsIndicator(series.size());
        addOhlcSeries(obj, primeBandsIndicator);
        primeBandsIndicator.calculate();
        // A constant 0 is passed, since this calculator takes no period.
        addResultSeries(primeBandsIndicator, 0, series);
        attachToPanel();
    }

    @Override
    protected final String getSeriesName(int i) {
        String str = "";
        switch (i) {
            case 0:
                return this.label + ".Top";
            case 1:
                return this.label + ".Bottom";
            default:
                Log.e("SCXPrimeNumberBandsIndicator", "aPlot index is out of range");
                return str;
        }
    }
}
