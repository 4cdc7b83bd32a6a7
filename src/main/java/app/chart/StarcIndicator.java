/*
 * Computes a StandardLineIndicator for one symbol and plots it as two lines, top and bottom. init
 * stores the master symbol, period 14, shift 1.1, MA type 1 and a null panel, plus a color and
 * width for each line. calculate reads period, shift and MA type by name and builds the label. It
 * feeds OHLC data, sets the calculator's fields, computes it and registers the results. Plot index
 * 0 is the top line and 1 the bottom line in the color, width and name lookups.
 */
package app.chart;

import android.util.Log;

import java.util.ArrayList;

public final class StarcIndicator extends BaseIndicator {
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
                Log.e("SCXSTARCIndicator", "aPlot index is out of range");
                return 0;
        }
        return ((Integer) getParameter(str).value).intValue();
    }

    @Override
    public final void init() {
        // The panel defaults to null here, whereas the envelope indicator defaults to panel 0.
        String masterSymbol = this.chart.getMasterSymbol();
        this.description = "STARC";
        this.parameters = new ArrayList();
        this.parameters.add(new IndicatorParam("Symbol", masterSymbol));
        this.parameters.add(new IndicatorParam("Period", Integer.valueOf(14)));
        this.parameters.add(new IndicatorParam("Shift", Float.valueOf(1.1f)));
        this.parameters.add(IndicatorParam.intParam("MA Type", Integer.valueOf(1)));
        this.parameters.add(IndicatorParam.panelParam("Panel", null));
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
                Log.e("SCXSTARCIndicator", "aPlot index is out of range");
                return 0.0f;
        }
        return ((Float) getParameter(str).value).floatValue();
    }

    @Override
    public final void calculate() {
        int intValue = ((Integer) getParameter("Period").value).intValue();
        float floatValue = ((Float) getParameter("Shift").value).floatValue();
        int intValue2 = ((Integer) getParameter("MA Type").value).intValue();
        // %f gives six decimals in the default locale, so the defaults read STARC(14, 1.100000,
        // <MA name>). Unlike the envelope label, the shift comes before the MA type.
        this.label = String.format("STARC(%d, %f, %s)",
                new Object[]{Integer.valueOf(intValue), Float.valueOf(floatValue), maTypeName(intValue2)});
        String obj = getParameter("Symbol").value.toString();
        DataSeries series = this.chart.getSeries(obj, OhlcField.CLOSE);
        StandardLineIndicator standardLineIndicator = new StandardLineIndicator(series.size());
        addOhlcSeries(obj, standardLineIndicator);
        standardLineIndicator.period = intValue;
        // The Shift parameter is stored in the calculator's multiplier field. All three fields are
        // set before calculate runs.
        standardLineIndicator.multiplier = floatValue;
        standardLineIndicator.maType = intValue2;
        standardLineIndicator.calculate();
        // Period plus one is passed: 15 with defaults.
        addResultSeries(standardLineIndicator, intValue + 1, series);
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
                Log.e("SCXSTARCIndicator", "aPlot index is out of range");
                return str;
        }
    }
}
