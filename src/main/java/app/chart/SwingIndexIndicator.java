package app.chart;

import java.util.ArrayList;

/**
 * Swing index of one symbol's OHLC bars. It produces values from the first bar, so no points are
 * skipped.
 */
public final class SwingIndexIndicator
  extends BaseIndicator
{
  @Override
  public final void calculate()
  {
    // "LimitMoveValue" must hold a Float. The %f format puts six decimals in the label, so 12
    // shows as "12.000000".
    float limitMove = ((Float)getParameter("LimitMoveValue").value).floatValue();
    this.label = String.format("Swing Idx(%f)", new Object[] { Float.valueOf(limitMove) });
    String symbol = getParameter("Symbol").value.toString();
    DataSeries priceSeries = this.chart.getSeries(symbol, OhlcField.CLOSE);
    int size = priceSeries.size();
    SwingIndex swingIndex = new SwingIndex(size);
    addPriceSeries(symbol, swingIndex);
    swingIndex.limitMove = limitMove;
    swingIndex.calculate();
    addResultSeries(swingIndex, 0, priceSeries);
    attachToPanel();
  }
  
  @Override
  public final void init()
  {
    String masterSymbol = this.chart.getMasterSymbol();
    this.description = "Swing Index";
    this.parameters = new ArrayList();
    this.parameters.add(new IndicatorParam("Symbol", masterSymbol));
    this.parameters.add(new IndicatorParam("LimitMoveValue", Float.valueOf(12.0F)));
    this.parameters.add(IndicatorParam.panelParam("Panel", null));
    this.parameters.add(IndicatorParam.colorParam("Color", -65536));
    this.parameters.add(new IndicatorParam("Line Width", Float.valueOf(2.0F)));
  }
}
