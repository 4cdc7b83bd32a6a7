package app.chart;

import java.util.ArrayList;

/**
 * True range of one symbol's bars, defined from the first bar, so nothing is skipped. It is drawn
 * in a separate panel.
 */
public final class TrueRangeIndicator
  extends BaseIndicator
{
  @Override
  public final void calculate()
  {
    this.label = "TR";
    String symbol = getParameter("Symbol").value.toString();
    DataSeries priceSeries = this.chart.getSeries(symbol, OhlcField.CLOSE);
    int size = priceSeries.size();
    TrueRange trueRange = new TrueRange(size);
    addPriceSeries(symbol, trueRange);
    trueRange.calculate();
    addResultSeries(trueRange, 0, priceSeries);
    attachToPanel();
  }
  
  @Override
  public final void init()
  {
    String masterSymbol = this.chart.getMasterSymbol();
    this.description = "True Range";
    this.parameters = new ArrayList();
    this.parameters.add(new IndicatorParam("Symbol", masterSymbol));
    this.parameters.add(IndicatorParam.panelParam("Panel", null));
    this.parameters.add(IndicatorParam.colorParam("Color", -65536));
    this.parameters.add(new IndicatorParam("Line Width", Float.valueOf(2.0F)));
  }
}
