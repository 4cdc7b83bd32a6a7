/*
 * Builds a moving-average envelope over a chosen data series and shows it as two plotted lines.
 * init must run before calculate, because calculate reads parameters back by name and casts each
 * one to the boxed type init stored. Defaults are the master series as source, period 14, MA type
 * 1, shift 5.0, the first chart panel, and a color and width for each line. calculate copies the
 * source into a MovingAverageEnvelope, sets its inputs, computes it and registers the results.
 * Plot index 0 is the top line and 1 the bottom, for color, width and series name alike.
 */
package app.chart;

import android.util.Log;

import java.util.ArrayList;

public final class MovingAverageEnvelopeIndicator extends BaseIndicator {
    /**
     * Plot index 0 reads the top color and 1 the bottom color. Any other index is logged and
     * returns 0 rather than throwing.
     */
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
                Log.e("SCXMovingAverageEnvelopeIndicator", "aPlot index is out of range");
                return 0;
        }
        return ((Integer) getParameter(str).value).intValue();
    }

    @Override
    public final void init() {
        // The source defaults to the chart's master series and the panel defaults to panel 0. So
        // unless changed, the envelope targets the first panel and not a separate one.
        DataSeries masterDataSerie = this.chart.getMasterDataSerie();
        ChartPanel chartPanel = this.chart.getChartPanels().panels.get(0);
        this.description = "Moving Average Envelope";
        this.parameters = new ArrayList();
        this.parameters.add(IndicatorParam.seriesParam("Series", masterDataSerie));
        this.parameters.add(new IndicatorParam("Period", Integer.valueOf(14)));
        this.parameters.add(IndicatorParam.intParam("MA Type", Integer.valueOf(1)));
        this.parameters.add(new IndicatorParam("Shift", Float.valueOf(5.0f)));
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
                Log.e("SCXMovingAverageEnvelopeIndicator", "aPlot index is out of range");
                return 0.0f;
        }
        return ((Float) getParameter(str).value).floatValue();
    }

    @Override
    public final void calculate() {
        // Each cast must match the type init stored, Integer for Period and Float for Shift; any
        // other type throws ClassCastException here.
        int intValue = ((Integer) getParameter("Period").value).intValue();
        float floatValue = ((Float) getParameter("Shift").value).floatValue();
        int intValue2 = ((Integer) getParameter("MA Type").value).intValue();
        // String.format without a Locale uses the default locale, so %f prints the shift with six
        // decimals and that locale's separator. With defaults this gives Envelope(14, <MA name>,
        // 5.000000).
        this.label = String.format("Envelope(%d, %s, %f)",
                new Object[]{Integer.valueOf(intValue), maTypeName(intValue2), Float.valueOf(floatValue)});
        DataSeries dataSeries = (DataSeries) getParameter("Series").value;
        MovingAverageEnvelope movingAverageEnvelope = new MovingAverageEnvelope(dataSeries.size());
        feedSeries(dataSeries, movingAverageEnvelope, "Source");
        // The calculator's fields are set after it is fed and before its calculate call, so the
        // computation uses the chosen values. The Shift parameter goes into the field named
        // deviations.
        movingAverageEnvelope.period = intValue;
        movingAverageEnvelope.deviations = floatValue;
        movingAverageEnvelope.maType = intValue2;
        movingAverageEnvelope.calculate();
        // The period itself, 14 by default, is the integer handed to addResultSeries together with
        // the results and the source series.
        addResultSeries(movingAverageEnvelope, intValue, dataSeries);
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
                Log.e("SCXMovingAverageEnvelopeIndicator", "aPlot index is out of range");
                return str;
        }
    }
}
