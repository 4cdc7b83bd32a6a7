/*
 * Sets up the Aroon oscillator, which draws two plots, each with its own colour and line width.
 * init registers the symbol, period and panel, plus one style pair per plot. calculate runs the
 * computation over the symbol's data and adds the result series. The base class asks for each
 * plot's colour, width and name by index, and the three overrides map index 0 to the Up settings
 * and index 1 to the Down settings.
 */
package app.chart;

import android.graphics.Color;
import android.util.Log;

import java.util.ArrayList;

public final class AroonOscillatorIndicator extends BaseIndicator {

    @Override
    protected final int getPlotColor(int aPlot) {
        String key;
        // Any index other than 0 or 1 is logged and drawn transparent rather than failing a
        // parameter lookup.
        switch (aPlot) {
            case 0:
                key = "Up Color";
                break;

            case 1:
                key = "Down Color";
                break;

            default:
                Log.e("SCXAroonOscillatorIndicator", "aPlot index is out of range");
                return Color.TRANSPARENT;
        }

        return (Integer)this.getParameter(key).value;
    }

    @Override
    public final void init() {
        String defaultSymbol = this.chart.getMasterSymbol();

        this.description = "Aroon Oscillator";

        this.parameters = new ArrayList<IndicatorParam>();

        this.parameters.add(new IndicatorParam("Symbol", defaultSymbol));
        this.parameters.add(new IndicatorParam("Period", 14));
        this.parameters.add(IndicatorParam.panelParam("Panel", null));

        this.parameters.add(IndicatorParam.colorParam("Up Color", Color.RED));
        this.parameters.add(new IndicatorParam("Up Line Width", 2f));

        this.parameters.add(IndicatorParam.colorParam("Down Color", Color.GREEN));
        this.parameters.add(new IndicatorParam("Down Line Width", 2f));
    }

    @Override
    protected final float getLineWidth(int aPlot) {
        String key;
        // An out-of-range index gets a width of 0, matching the transparent colour from
        // getPlotColor.
        switch (aPlot) {
            case 0:
                key = "Up Line Width";
                break;

            case 1:
                key = "Down Line Width";
                break;

            default:
                Log.e("SCXAroonOscillatorIndicator", "aPlot index is out of range");
                return 0f;
        }

        return ((Float)this.getParameter(key).value).floatValue();
    }

    @Override
    public final void calculate() {
        int period = (Integer)this.getParameter("Period").value;
        // The label also serves as the prefix of both series names.
        this.label = String.format("Arron Osc(%d)", period);

        String symbol = this.getParameter("Symbol").value.toString();
        DataSeries close = this.chart.getSeries(symbol, OhlcField.CLOSE);

        AroonOscillator aroon = new AroonOscillator(close.size());
        this.addPriceSeries(symbol, aroon);
        aroon.period = period;
        aroon.calculate();
        this.addResultSeries(aroon, period, close);

        this.attachToPanel();
    }

    @Override
    protected final String getSeriesName(int aPlot) {
         String key = "";
        // Each plot name is the label plus a suffix: label "Arron Osc(14)" and plot 0 give "Arron
        // Osc(14).Up". A bad index returns the empty string.
        switch (aPlot) {
            case 0:
                key = ".Up";
                break;

            case 1:
                key = ".Down";
                break;

            default:
                Log.e("SCXAroonOscillatorIndicator", "aPlot index is out of range");
                return key;
        }

        return this.label + key;
    }
}
