/*
 * Shared base for chart indicators. A subclass's init fills the named parameter list. Its
 * calculate feeds source series into a computing Indicator, copies the outputs into time-stamped
 * FloatListSeries through addResultSeries, then calls attachToPanel to draw them. The chart must
 * be assigned with setChart before init, because subclasses read the chart there, and init must
 * run before calculate or any getParameter call, because parameters stays null until then. Panel,
 * plot and label state live in fields, so a later calculate reuses the result series and takes the
 * previous plots off the panel before adding new ones.
 */
package app.chart;

import android.graphics.Paint;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

/**
 * Base class for all indicators that implements common functionality to attach/detach instance from the chart
 */
public abstract class BaseIndicator {

    protected String description;
    /**
     * Named IndicatorParam entries, null until a subclass's init fills it; getParameter searches
     * it in list order.
     */
    protected ArrayList parameters = null;
    public String uuid = null;
    protected String label = null;

    protected ChartView2 chart = null;
    /**
     * Every plot created by attachToPanel; the next attach removes each of them from the current
     * panel before adding fresh ones.
     */
    private ArrayList plots = null;
    private ArrayList pendingPlots = null;
    /**
     * Result series built by addResultSeries: an ArrayList of FloatListSeries, one per indicator
     * output, read back by attachToPanel.
     */
    private Iterable seriesData = null;
    /**
     * Panel the plots and label currently sit on; null until the first attachToPanel.
     */
    ChartPanel panel = null;
    /**
     * Label text element shown on the panel, kept so its colour and text can be updated, or
     * removed when the panel changes.
     */
    private TextElement panelEntry = null;

    public BaseIndicator() {
        this((byte)0);
        // The shared setup leaves uuid null, so each public instance gets its random identifier
        // only after it.
        uuid = UUID.randomUUID().toString();
    }

    private BaseIndicator(byte marker) {
        uuid = null;
        chart = null;
        plots = new ArrayList();
        pendingPlots = new ArrayList();
        if (chart != null)
            init();
    }

    /**
     * Feed source series to the indicator
     */
    protected static void feedSeries(DataSeries source, Indicator indicator, String seriesName) {
        // A null source is logged and rethrown as NullPointerException before addSeries, so no
        // empty input series is registered.
        if (source == null) {
            Log.e("SCXIndicator", "Invalid indicator source series");
            throw new NullPointerException("Invalid indicator source series");
        }

        indicator.addSeries(seriesName);

        // Values are copied index for index, so input position i lines up with source bar i.
        for (int i = 0; i < source.size(); i++) {
            indicator.setValue(source.valueAt(i), i, seriesName);
        }
    }

    /**
     * Translates typename to string
     */
    protected static String maTypeName(int maType) {
        // Unknown codes, such as 0 or 8, map to an empty string; code 2, for example, gives "EMA",
        // which subclasses put into their labels.
        return maType == 1 ? "SMA" :
               maType == 2 ? "EMA" :
               maType == 5 ? "TMA" :
               maType == 3 ? "TSMA" :
               maType == 4 ? "VMA" :
               maType == 7 ? "VIDYA" :
               maType == 6 ? "WMA" : "";
    }

    /**
     * Returns plot color. Should be overriden by derived indicators
     */
    protected int getPlotColor(int aPlotIndex) {
        // Only index 0 is handled here; a larger index logs and yields colour 0, and subclasses
        // with several plots override this. The Color parameter must hold an Integer for the cast.
        if (aPlotIndex > 0) {
            Log.e("SCXIndicator", "aPlotIndex is out of range.");
            return 0;
        }

        return (Integer)getParameter("Color").value;
    }

    /**
     * Create plot series object
     */
    protected ChartSeries createPlot(DataSeries source, DataSeries xSource, int plotIndex) {
        float lineWidth;
        int plotColor;

        // Plot kind is chosen by uuid: only the exact value "PSAR" takes the dot branch, and
        // anything else gets an area series with a line style.
        if (!uuid.equals("PSAR")) {
            AreaSeries areaSeries = new AreaSeries(source, xSource, (byte) 0);
            areaSeries.setRenderer(panel);
            areaSeries.visible = false;

            lineWidth = getLineWidth(plotIndex);
            plotColor = getPlotColor(plotIndex);
            areaSeries.setLineStyle(new LineStyle(plotColor, lineWidth));
            return areaSeries;
        } else {
            // PSAR is drawn as filled dots
            DotSeries dotSeries = new DotSeries(source, xSource);
            dotSeries.setRenderer(panel);
            dotSeries.visible = false;

            lineWidth = getLineWidth(plotIndex);
            plotColor = getPlotColor(plotIndex);
            dotSeries.dotStyle = new LineStyle(plotColor, lineWidth);

            if (dotSeries.dotStyle != null) {
                dotSeries.dotStyle.applyTo(dotSeries.dotPaint);
            }
            // FILL is set after the line style is applied, so whatever applyTo sets on the paint,
            // the dots are drawn solid.
            dotSeries.dotPaint.setStyle(Paint.Style.FILL);
            return dotSeries;
        }
    }

    /**
     * Returns the parameter with the given name, or null if there is none
     */
    protected final IndicatorParam getParameter(String paramName) {
        // Linear search returning the first entry whose name matches exactly, case included.
        // Callers in this code read .value straight off the result, so a name that is not present
        // throws NullPointerException there.
        Iterator iterator = parameters.iterator();
        IndicatorParam param;
        while (iterator.hasNext()) {
            param = (IndicatorParam) iterator.next();
            if (param.name.compareTo(paramName) == 0) {
                return param;
            }
        }
        param = null;
        return param;
    }

    /**
     * Sets up indicator parameters. Implemented by derived classes
     */
    public abstract void init();

    /**
     * Assign chart to the indicator
     */
    public final void setChart(ChartView2 aChart) {
        // Must be called before init, which reads the master symbol, master series or panels from
        // this chart.
        chart = aChart;
    }

    /**
     * Builds result data series from the indicator output
     */
    protected final void addResultSeries(Indicator indicator, int aStartIndex1, int aStartIndex2, DataSeries xSource) {
        // The indicator's capacity must equal the x-axis series length; on a mismatch nothing
        // changes and seriesData keeps its previous contents.
        int totalRecords = indicator.capacity;

        if (totalRecords != xSource.size()) {
            Log.e("SCXIndicator", "Indicator has differnet number of records than source data series.");
            return;
        }

        String[] indicatorSeries = indicator.getOutputNames();

        if (indicatorSeries.length == 0) {
            Log.e("SCXIndicator:[getResultDataSeriesOfIndicator]", "Indicator did not provide result data series names.");
            return;
        }

        ArrayList dataSeries = (ArrayList) seriesData;

        // Existing result series are reused only when their count matches the number of outputs;
        // otherwise a fresh list is started and every series is created new.
        if (dataSeries == null || dataSeries.size() != indicatorSeries.length)
            dataSeries = new ArrayList(indicatorSeries.length);

        for (int i = 0; i < indicatorSeries.length; i++) {
            String srcName = indicatorSeries[i];

            ArrayList vector = new ArrayList(totalRecords);
            FloatListSeries dataSeries2 = null;

            if (i < dataSeries.size()) {
                dataSeries2 = (FloatListSeries) dataSeries.get(i);
                // A reused series is reset and handed the new value list in place of being
                // replaced by another object.
                dataSeries2.reset();
                dataSeries2.items = vector;
            } else {
                dataSeries2 = new FloatListSeries(vector, xSource);
                dataSeries.add(dataSeries2);
            }

            // The first output starts at aStartIndex1 and every later output at aStartIndex2; for
            // example, MACD with a larger cycle of 26 passes 26 and 58.
            int startIndex = i == 0 ? aStartIndex1 : aStartIndex2;
            dataSeries2.label = getSeriesName(i);

            for (int k = 0; k < totalRecords; k++) {
                org.joda.time.DateTime time = xSource.timeAt(k);
                double value = Double.NaN;

                // Bars before the start index stay NaN, so the warm-up region carries no values;
                // with start 15, bars 0 to 14 are NaN.
                if (k >= startIndex) {
                    value = indicator.getValue(k, srcName);
                }
                // Every bar gets a point stamped with the x series time, keeping each result as
                // long as xSource; the double is narrowed to float.
                vector.add(new ValuePoint(time, (float) value));
            }
        }

        seriesData = dataSeries;
    }

    protected final void addResultSeries(Indicator indicator, int aStartIndex, DataSeries xSource) {
        // Single-start form: every output shares one start index.
        addResultSeries(indicator, aStartIndex, aStartIndex, xSource);
    }

    protected final void addPriceSeries(String symbol, Indicator indicator) {
        addOhlcSeries(symbol, indicator);
    }

    /**
     * Returns desired series line width. Overridden by derived classes
     */
    protected float getLineWidth(int aPlotIndex) {
        if (aPlotIndex > 0) {
            Log.e("SCXIndicator", "aPlotIndex is out of range.");
            return 0;
        }
        return (Float)getParameter("Line Width").value;
    }

    /**
     * Calculates indicator. Must be implemented by derived classes
     */
    public abstract void calculate();

    /**
     * Feeds all OHLC series
     */
    protected final void addOhlcSeries(String symbol, Indicator indicator) {
        // Inputs are registered under the fixed names Open, High, Low and Close, in that order;
        // each getSeries result must be non-null or feedSeries throws.
        feedSeries(chart.getSeries(symbol, OhlcField.OPEN), indicator, "Open");
        feedSeries(chart.getSeries(symbol, OhlcField.HIGH), indicator, "High");
        feedSeries(chart.getSeries(symbol, OhlcField.LOW), indicator, "Low");
        feedSeries(chart.getSeries(symbol, OhlcField.CLOSE), indicator, "Close");
    }

    /**
     * Returns the name of the result series with the given index
     */
    protected String getSeriesName(int aSeriesIndex) {
        // Only index 0 is named here, using the current label; a larger index logs and returns
        // null.
        if (aSeriesIndex > 0) {
            Log.e("SCXIndicator", "aSeriesIndex is out of range.");
            return null;
        }
        return label;
    }

    /**
     * Returns all indicator parameters
     */
    public final Iterable getParameters() {
        return parameters;
    }

    /**
     * Description
     */
    public final String getDescription() {
        return description;
    }

    /**
     * Detach indicator series
     */
    public final void detach() {
        // Undoes attachToPanel on the current panel: removes the label entry and every recorded
        // plot, then asks the chart's panel manager to drop the panel once it holds no plugins.
        // Does nothing when the indicator was never attached.
        ChartPanel panel = this.panel;
        if (panel != null) {
            if (panelEntry != null) {
                panel.mouseHandler.children.remove(panelEntry);
                panelEntry = null;
            }

            for (int i = 0; i < plots.size(); i++) {
                ChartSeries plugin = (ChartSeries) plots.get(i);
                panel.plugins.remove(plugin);
            }

            if (panel.plugins.size() == 0) {
                ChartPanelManager panels = chart.getChartPanels();
                panels.removePanel(panel);
            }
        }
    }

    /**
     * Attach indicator to the panel
     */
    protected final void attachToPanel() {
        // Detach current plots
        for (int i = 0; i < plots.size(); i++) {
            // Plots are only recorded after being added to a non-null panel below, so panel is set
            // whenever this list has anything to remove.
            ChartSeries plugin = (ChartSeries) plots.get(i);
            panel.plugins.remove(plugin);
        }

        // A null Panel parameter means the indicator asks for a panel of its own.
        ChartPanel pnl = (ChartPanel) getParameter("Panel").value;

        if (pnl == null) {
            try {
                // The new panel is written back into the Panel parameter so later calculations
                // reuse it; if creation throws, the stack trace is printed and pnl stays null.
                pnl = chart.addPanel();
                getParameter("Panel").value = pnl;
            } catch(Exception e) {
                e.printStackTrace();
            }
        }

        // On a move to another panel, the label is taken off the old panel, and the old panel is
        // removed only if no plugins remain after the plot removal above.
        if (pnl != panel) {
            if (panelEntry != null) {
                panel.mouseHandler.children.remove(panelEntry);
                panelEntry = null;
            }

            if (panel != null) {
                if (panel.plugins.size() == 0) {
                    ChartPanelManager panels = chart.getChartPanels();
                    panels.removePanel(panel);
                }
            }
        }

        panel = pnl;

        // The label is drawn in the colour of plot 0.
        int olde_clr = getPlotColor(0);

        // An existing label entry is updated in place; if the panel changed it was cleared above,
        // so a new one is created on the new panel.
        if (panelEntry != null) {
            panelEntry.style.textColor = olde_clr;
            panelEntry.text = label;
        } else {
            TextStyle textstyle = new TextStyle();
            textstyle.textColor = olde_clr;

            YScale xscale = chart.getYScale();
            // Label text size follows the chart's Y scale label style.
            textstyle.textSize = xscale.labelStyle.textSize;
            panelEntry = new TextElement(label, textstyle);
            panel.mouseHandler.children.add(panelEntry);
        }

        // Create ChartSeries object for each result series
        DataSeries xDataSeries = chart.getMasterDataSeries().get(0);
        // seriesData must already be filled by addResultSeries. Each series is plotted against the
        // first master data series, and its index chooses colour and width.
        ArrayList vec = (ArrayList) seriesData;

        for (int i = 0; i < vec.size(); i++) {
            DataSeries ds = (DataSeries) vec.get(i);
            ChartSeries plot = createPlot(ds, xDataSeries, i);
            panel.plugins.add(plot);
            plots.add(plot);
        }
    }
}
