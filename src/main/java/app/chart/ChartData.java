package app.chart;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Holds the bars, the visible window and the panel layout, and recomputes bar x-positions and axis
 * labels when the window moves.
 */
public final class ChartData
{
  private static int instanceCount = 0;
  public ArrayList items;
  public HandlerManager callback;
  public DateAxisData axisLabels;
  public int barHalfWidth;
  public int[] barPositions;
  private int[] startIndices;
  public SimpleDateFormat dateFormat = null;
  public DecimalFormat priceFormat = null;
  /**
   * Each instance gets an increasing serial number; the static counter is not synchronized.
   */
  public int serialNumber = ++instanceCount;
  public ArrayList<IndicatorState> panels = new ArrayList();
  private Map<Integer, IndicatorState> panelsById = new HashMap();
  public ArrayList<DataSeries3> series = new ArrayList();
  public IndexRange2 viewport = new IndexRange2();
  private int lastIndex;
  private IndicatorState mainPanel = new IndicatorState();
  
  public ChartData()
  {
    this.panels.add(this.mainPanel);
    this.panelsById.put(Integer.valueOf(this.mainPanel.instanceId), this.mainPanel);
    this.mainPanel.style = this;
    // callback is still null at this point, so the main panel's owner is set to null.
    this.mainPanel.setOwner(this.callback);
    this.axisLabels = new DateAxisData();
    this.axisLabels.axis = this;
  }
  
  // Recomputes each plot's value range and price labels, then the visible date labels.
  private void updateLayout()
  {
    Iterator panelIterator = this.panels.iterator();
    while (panelIterator.hasNext())
    {
      Iterator contextIterator = ((IndicatorState)panelIterator.next()).plotItems.iterator();
      while (contextIterator.hasNext())
      {
        ChartSeries2 context = (ChartSeries2)contextIterator.next();
        IndexRange2 range = context.dataModel.viewport;
        // max starts at 0, so an all-negative range still gets 0 as its top value.
        double max = 0.0D;
        double min = Double.MAX_VALUE;
        Iterator sourceIterator = context.points.iterator();
        while (sourceIterator.hasNext())
        {
          DataSource source = (DataSource)sourceIterator.next();
          double value = source.getValue(range);
          if (value > max) {
            max = value;
          }
          value = source.getPrevious(range);
          if (value < min) {
            min = value;
          }
        }
        // No points gave a minimum, so 0 is used instead of an infinite-looking scale.
        if (min == Double.MAX_VALUE) {
          min = 0.0D;
        }
        // Widen a range that is too flat to draw.
        if (max - min < context.epsilon)
        {
          max += context.epsilon / 2.0D;
          min -= context.epsilon / 2.0D;
        }
        double extraMax = 0.0D;
        double extraMin = Double.MAX_VALUE;
        sourceIterator = context.extraPoints.iterator();
        while (sourceIterator.hasNext())
        {
          DataSource source = (DataSource)sourceIterator.next();
          double value = source.getValue(range);
          if (value > extraMax) {
            extraMax = value;
          }
          value = source.getPrevious(range);
          if (value < extraMin) {
            extraMin = value;
          }
        }
        PriceScale scale = context.options;
        // Extra points widen the scale only after the flatness padding, so they are not padded
        // themselves.
        scale.maxValue = max > extraMax ? max : extraMax;
        scale.minValue = min < extraMin ? min : extraMin;
        sourceIterator = context.points.iterator();
        while (sourceIterator.hasNext()) {
          ((DataSource)sourceIterator.next()).setValue(range);
        }
        sourceIterator = context.extraPoints.iterator();
        while (sourceIterator.hasNext()) {
          ((DataSource)sourceIterator.next()).setValue(range);
        }
        scale = context.options;
        scale.labels = new String[10];
        scale.labelPositions = new int[10];
        scale.labels = new String[10];
        scale.labelPositions = new int[10];
        // Ten labels over eleven slots leave one slot split as top and bottom margins. For a span
        // of 550, margin is 50.
        scale.margin = (scale.chart.dataStore.settings.otherSpan / 11);
        scale.labels[0] = scale.chart.dataModel.priceFormat.format(scale.chart.options.maxValue);
        scale.labelPositions[0] = (scale.chart.dataStore.settings.otherStart + scale.margin);
        for (int i = 1; i < scale.labels.length; i++)
        {
          // Evenly spaced values from max down to min. With max 100 and min 10, step i is 100 - 10
          // * i.
          scale.labels[i] = scale.chart.dataModel.priceFormat.format(scale.chart.options.maxValue - (scale.chart.options.maxValue - scale.chart.options.minValue) / (scale.labels.length - 1) * i);
          scale.labelPositions[i] = (scale.chart.dataStore.settings.otherStart + scale.margin + (scale.chart.dataStore.settings.otherSpan - scale.margin * 2) / (scale.labels.length - 1) * i);
        }
        // The last label is set exactly to min and the bottom edge, which avoids integer rounding
        // drift.
        scale.labels[(scale.labels.length - 1)] = scale.chart.dataModel.priceFormat.format(scale.chart.options.minValue);
        scale.labelPositions[(scale.labels.length - 1)] = (scale.chart.dataStore.settings.otherEnd - scale.margin);
      }
    }
    DateAxisData axisData = this.axisLabels;
    IndexRange2 visibleRange = this.viewport;
    axisData.labelStrings = new String[visibleRange.length];
    int start = visibleRange.start;
    for (int i = 0; i < visibleRange.length; i++)
    {
      // Requires labels to cover start + length - 1, or get() throws.
      String label = (String)axisData.labels.get(start + i);
      if (label.equals("")) {
        label = "";
      }
      axisData.labelStrings[i] = label;
    }
    axisData.labelCount = (axisData.axis.panels.get(0).settings.otherEnd + 2);
    axisData.startIndex = axisData.axis.panels.get(0).settings.otherStart;
    axisData.endIndex = axisData.axis.panels.get(0).settings.start;
    axisData.stepCount = axisData.axis.panels.get(0).settings.end;
    // Divides by the item count, so an empty items list gives infinity or NaN.
    double barWidth = (double)axisData.axis.panels.get(0).settings.span / axisData.axis.panels.get(0).style.items.size();
    axisData.visibleCount = (axisData.endIndex + (int)(visibleRange.start * barWidth));
    axisData.maxCount = ((int)(visibleRange.length * barWidth));
    // callback must be set before any layout, or this throws NullPointerException.
    this.callback.post(new DispatchEvent());
  }
  
  /**
   * Indexes past the window clamp to the panel's right edge; indexes before it use the first bar's
   * x.
   */
  public final int getBarX(int index)
  {
    if (index - this.viewport.start >= this.barPositions.length) {
      return this.mainPanel.settings.end;
    }
    if (index - this.viewport.start < 0) {
      return this.barPositions[0];
    }
    return this.barPositions[(index - this.viewport.start)];
  }
  
  public final void scrollToLatest()
  {
    // Fits one bar per 12 px. A 600 px span shows the last 50 bars, or all bars if fewer.
    int visibleBars = this.mainPanel.settings.span / 12;
    int count = this.items.size();
    if (count - visibleBars < 0) {
      setVisibleRange(0, this.items.size());
    } else if (visibleBars > count) {
      setVisibleRange(0, this.items.size());
    } else {
      setVisibleRange(count - visibleBars, visibleBars);
    }
  }
  
  public final void setVisibleRange(int start, int length)
  {
    boolean lengthChanged;
    if (length != this.viewport.length) {
      lengthChanged = true;
    } else {
      lengthChanged = false;
    }
    // A new length needs the position arrays rebuilt, which also relayouts. A pure scroll only
    // relayouts.
    this.viewport.setRange(start, length);
    if (lengthChanged) {
      updateBarPositions();
    } else {
      updateLayout();
    }
  }
  
  public final void addSeries(ArrayList items, DataSeries3 dataSeries, SimpleDateFormat dateFormat, DecimalFormat priceFormat)
  {
    this.dateFormat = dateFormat;
    this.priceFormat = priceFormat;
    IndicatorState panel = this.mainPanel;
    // Every series goes into the main panel's context with id 0, created on first use.
    ChartSeries2 context = (ChartSeries2)panel.cache.get(Integer.valueOf(0));
    if (context == null)
    {
      context = new ChartSeries2();
      panel.plotItems.add(context);
      panel.cache.put(Integer.valueOf(context.seriesId), context);
      context.dataModel = panel.style;
      context.dataStore = panel;
      context.pointSet = panel.owner;
    }
    if (panel.cache.size() == 1)
    {
      ChartSeries2 cached = (ChartSeries2)panel.cache.get(Integer.valueOf(context.seriesId));
      if (cached != null) {
        panel.source = cached;
      }
    }
    dataSeries.context = context;
    context.points.add(dataSeries);
    context.pointSet.post(new NotifyEvent());
    this.series.add(dataSeries);
    this.items = items;
    this.axisLabels.setDates(items);
    // lastIndex is -1 when items is empty.
    this.lastIndex = (items.size() - 1);
  }
  
  public final void setData(ArrayList items, SimpleDateFormat dateFormat, DecimalFormat priceFormat)
  {
    this.dateFormat = dateFormat;
    this.priceFormat = priceFormat;
    // Clears and refills the existing list, so addSeries must have set items first.
    this.items.clear();
    this.items.addAll(items);
    this.axisLabels.setDates(items);
    this.lastIndex = (items.size() - 1);
  }
  
  public final int indexAtX(int x)
  {
    int offset = x - this.mainPanel.settings.start + 1;
    // Estimates the slot proportionally, then moves one slot right if the next bar already starts
    // at or before x. Values past the end are not clamped.
    int slot = (int)Math.floor((double)offset / this.mainPanel.settings.span * this.startIndices.length);
    if (slot < 0) {
      slot = 0;
    } else if ((slot < this.startIndices.length - 1) && (this.startIndices[(slot + 1)] <= offset)) {
      slot++;
    }
    return slot + this.viewport.start;
  }
  
  public final void updateBarPositions()
  {
    this.startIndices = new int[this.viewport.length];
    this.barPositions = new int[this.viewport.length];
    IndexRange settings = this.mainPanel.settings;
    // For a span of 600 and 50 bars, half width is 6, so the first bar centres at start + 6.
    this.barHalfWidth = ((int)Math.floor((double)settings.span / this.viewport.length / 2.0D));
    for (int i = 0; i < this.viewport.length; i++)
    {
      double fraction = (double)i / this.viewport.length;
      int start = settings.start;
      int x = (int)Math.floor(fraction * settings.span + start);
      this.startIndices[i] = x;
      this.barPositions[i] = (x + this.barHalfWidth);
    }
    updateLayout();
  }
}
