package app.chart;

import java.util.ArrayList;

/**
 * Standard deviation of a chosen series, drawn in its own panel because "Panel" is null.
 */
public final class StandardDeviationIndicator
  extends BaseIndicator
{
  @Override
  public final void calculate()
  {
    int period = ((Integer)getParameter("Period").value).intValue();
    // "StandardDev" is the multiplier passed on as deviations. "MA Type" is an int code, passed on
    // as shift and turned into label text by maTypeName.
    int deviations = ((Integer)getParameter("StandardDev").value).intValue();
    int maType = ((Integer)getParameter("MA Type").value).intValue();
    String maTypeText = maTypeName(maType);
    this.label = String.format("Std Div(%d, %d, %s)", new Object[] { Integer.valueOf(period), Integer.valueOf(deviations), maTypeText });
    DataSeries series = (DataSeries)getParameter("Series").value;
    int size = series.size();
    StandardDeviation deviation = new StandardDeviation(size);
    feedSeries(series, deviation, "Source");
    deviation.period = period;
    deviation.shift = maType;
    deviation.deviations = deviations;
    deviation.calculate();
    // Skips period leading points. For period 14, output starts at index 14.
    addResultSeries(deviation, period, series);
    attachToPanel();
  }
  
  @Override
  public final void init()
  {
    this.description = "Standard Deviation";
    DataSeries masterSeries = this.chart.getMasterDataSerie();
    this.parameters = new ArrayList();
    this.parameters.add(IndicatorParam.seriesParam("Series", masterSeries));
    this.parameters.add(new IndicatorParam("Period", Integer.valueOf(14)));
    this.parameters.add(new IndicatorParam("StandardDev", Integer.valueOf(2)));
    this.parameters.add(IndicatorParam.intParam("MA Type", Integer.valueOf(1)));
    this.parameters.add(IndicatorParam.panelParam("Panel", null));
    this.parameters.add(IndicatorParam.colorParam("Color", -65536));
    this.parameters.add(new IndicatorParam("Line Width", Float.valueOf(2.0F)));
  }
}
