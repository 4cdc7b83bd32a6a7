package app.chart;

import java.util.ArrayList;

/**
 * Overlay drawn on the main price panel (panel 0).
 */
public final class TimeSeriesMovingAverageIndicator
  extends BaseIndicator
{
  @Override
  public final void calculate()
  {
    int period = ((Integer)getParameter("Period").value).intValue();
    this.label = String.format("TSMA(%d)", new Object[] { Integer.valueOf(period) });
    DataSeries series = (DataSeries)getParameter("Series").value;
    int size = series.size();
    TimeSeriesMovingAverage average = new TimeSeriesMovingAverage(size);
    feedSeries(series, average, "Source");
    average.period = period;
    average.calculate();
    // Skips period * 2 leading points. For period 14, output starts at index 28.
    addResultSeries(average, period * 2, series);
    attachToPanel();
  }
  
  @Override
  public final void init()
  {
    this.description = "Time Series Moving Average";
    DataSeries masterSeries = this.chart.getMasterDataSerie();
    ChartPanel mainPanel = this.chart.getChartPanels().panels.get(0);
    this.parameters = new ArrayList();
    this.parameters.add(IndicatorParam.seriesParam("Series", masterSeries));
    this.parameters.add(new IndicatorParam("Period", Integer.valueOf(14)));
    this.parameters.add(IndicatorParam.panelParam("Panel", mainPanel));
    this.parameters.add(IndicatorParam.colorParam("Color", -65536));
    this.parameters.add(new IndicatorParam("Line Width", Float.valueOf(2.0F)));
  }
}
