package app.chart;

import java.util.ArrayList;

/**
 * Typical price of one symbol's bars, overlaid on panel 0. It uses the TypicalPrice2 calculator
 * and no points are skipped.
 */
public final class TypicalPriceIndicator
  extends BaseIndicator
{
  @Override
  public final void calculate()
  {
    this.label = "Typical Price";
    String symbol = getParameter("Symbol").value.toString();
    // The close series is used only for its length and for date alignment.
    DataSeries priceSeries = this.chart.getSeries(symbol, OhlcField.CLOSE);
    int size = priceSeries.size();
    TypicalPrice2 typicalPrice = new TypicalPrice2(size);
    addPriceSeries(symbol, typicalPrice);
    typicalPrice.calculate();
    addResultSeries(typicalPrice, 0, priceSeries);
    attachToPanel();
  }
  
  @Override
  public final void init()
  {
    String masterSymbol = this.chart.getMasterSymbol();
    ChartPanel mainPanel = this.chart.getChartPanels().panels.get(0);
    this.description = "Typical Price";
    this.parameters = new ArrayList();
    this.parameters.add(new IndicatorParam("Symbol", masterSymbol));
    this.parameters.add(IndicatorParam.panelParam("Panel", mainPanel));
    this.parameters.add(IndicatorParam.colorParam("Color", -65536));
    this.parameters.add(new IndicatorParam("Line Width", Float.valueOf(2.0F)));
  }
}
