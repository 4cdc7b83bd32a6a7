package app.chart;

import java.util.ArrayList;

/**
 * TRIX is a triple-smoothed series, so its warm-up is much longer than the period.
 */
public final class TrixIndicator
  extends BaseIndicator
{
  @Override
  public final void calculate()
  {
    int period = ((Integer)getParameter("Period").value).intValue();
    this.label = String.format("TRIX(%d)", new Object[] { Integer.valueOf(period) });
    DataSeries series = (DataSeries)getParameter("Series").value;
    int size = series.size();
    Trix trix = new Trix(size);
    feedSeries(series, trix, "Source");
    trix.period = period;
    trix.calculate();
    // Skips period * 4 leading points. For period 8, output starts at index 32.
    addResultSeries(trix, period * 4, series);
    attachToPanel();
  }
  
  @Override
  public final void init()
  {
    this.description = "TRIX";
    DataSeries masterSeries = this.chart.getMasterDataSerie();
    this.parameters = new ArrayList();
    this.parameters.add(IndicatorParam.seriesParam("Series", masterSeries));
    this.parameters.add(new IndicatorParam("Period", Integer.valueOf(8)));
    this.parameters.add(IndicatorParam.panelParam("Panel", null));
    this.parameters.add(IndicatorParam.colorParam("Color", -65536));
    this.parameters.add(new IndicatorParam("Line Width", Float.valueOf(2.0F)));
  }
}
