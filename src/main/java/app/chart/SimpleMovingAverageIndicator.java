package app.chart;

import android.graphics.Color;

import java.util.ArrayList;

/**
 * Moving-average overlay on the main price panel. init() gives period 10; the setPeriodNNDefaults
 * methods rebuild the same parameter list with another period and colour.
 */
public final class SimpleMovingAverageIndicator
  extends BaseIndicator
{
  /**
   * Replaces the whole parameter list, so any earlier user edits are dropped. calculate() reads
   * "Period" and "Series" by name, so those names must not change.
   */
  public final void setPeriod20Defaults()
  {
    this.description = "Simple Moving Average";
    DataSeries masterSeries = this.chart.getMasterDataSerie();
    // Panel 0 is taken as the main price panel; this fails if the chart has no panels yet.
    ChartPanel mainPanel = this.chart.getChartPanels().panels.get(0);
    this.parameters = new ArrayList();
    this.parameters.add(IndicatorParam.seriesParam("Series", masterSeries));
    this.parameters.add(new IndicatorParam("Period", Integer.valueOf(20)));
    this.parameters.add(IndicatorParam.panelParam("Panel", mainPanel));
    this.parameters.add(IndicatorParam.colorParam("Color", Color.rgb(0, 204, 0)));
    this.parameters.add(new IndicatorParam("Line Width", Float.valueOf(1.0F)));
  }
  
  public final void setPeriod50Defaults()
  {
    this.description = "Simple Moving Average";
    DataSeries masterSeries = this.chart.getMasterDataSerie();
    ChartPanel mainPanel = this.chart.getChartPanels().panels.get(0);
    this.parameters = new ArrayList();
    this.parameters.add(IndicatorParam.seriesParam("Series", masterSeries));
    this.parameters.add(new IndicatorParam("Period", Integer.valueOf(50)));
    this.parameters.add(IndicatorParam.panelParam("Panel", mainPanel));
    this.parameters.add(IndicatorParam.colorParam("Color", Color.rgb(255, 102, 102)));
    this.parameters.add(new IndicatorParam("Line Width", Float.valueOf(1.0F)));
  }
  
  public final void setPeriod100Defaults()
  {
    this.description = "Simple Moving Average";
    DataSeries masterSeries = this.chart.getMasterDataSerie();
    ChartPanel mainPanel = this.chart.getChartPanels().panels.get(0);
    this.parameters = new ArrayList();
    this.parameters.add(IndicatorParam.seriesParam("Series", masterSeries));
    this.parameters.add(new IndicatorParam("Period", Integer.valueOf(100)));
    this.parameters.add(IndicatorParam.panelParam("Panel", mainPanel));
    this.parameters.add(IndicatorParam.colorParam("Color", Color.rgb(255, 153, 153)));
    this.parameters.add(new IndicatorParam("Line Width", Float.valueOf(1.0F)));
  }
  
  public final void setPeriod150Defaults()
  {
    this.description = "Simple Moving Average";
    DataSeries masterSeries = this.chart.getMasterDataSerie();
    ChartPanel mainPanel = this.chart.getChartPanels().panels.get(0);
    this.parameters = new ArrayList();
    this.parameters.add(IndicatorParam.seriesParam("Series", masterSeries));
    this.parameters.add(new IndicatorParam("Period", Integer.valueOf(150)));
    this.parameters.add(IndicatorParam.panelParam("Panel", mainPanel));
    this.parameters.add(IndicatorParam.colorParam("Color", Color.rgb(255, 204, 204)));
    this.parameters.add(new IndicatorParam("Line Width", Float.valueOf(1.0F)));
  }
  
  @Override
  public final void calculate()
  {
    // The casts require "Period" to hold an Integer and "Series" to hold a DataSeries; another
    // type throws ClassCastException.
    int period = ((Integer)getParameter("Period").value).intValue();
    this.label = String.format("SMA(%d)", new Object[] { Integer.valueOf(period) });
    DataSeries series = (DataSeries)getParameter("Series").value;
    int size = series.size();
    SimpleMovingAverage average = new SimpleMovingAverage(size);
    // The source must be fed in before calculate(), which reads it.
    feedSeries(series, average, "Source");
    average.period = period;
    average.calculate();
    // An SMA needs period bars before its first value, so period - 1 leading points are skipped.
    // For period 20, the first plotted bar is index 19.
    addResultSeries(average, period - 1, series);
    attachToPanel();
  }
  
  @Override
  public final void init()
  {
    this.description = "Simple Moving Average";
    DataSeries masterSeries = this.chart.getMasterDataSerie();
    ChartPanel mainPanel = this.chart.getChartPanels().panels.get(0);
    this.parameters = new ArrayList();
    this.parameters.add(IndicatorParam.seriesParam("Series", masterSeries));
    this.parameters.add(new IndicatorParam("Period", Integer.valueOf(10)));
    this.parameters.add(IndicatorParam.panelParam("Panel", mainPanel));
    this.parameters.add(IndicatorParam.colorParam("Color", Color.rgb(204, 0, 0)));
    this.parameters.add(new IndicatorParam("Line Width", Float.valueOf(1.0F)));
  }
}
