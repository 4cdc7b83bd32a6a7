package app.chart;

import android.util.Log;

import java.util.ArrayList;

/**
 * Two-line indicator: plot 0 is %K and plot 1 is %D. The per-plot getters must use the same index
 * order.
 */
public final class StochasticMomentumIndexIndicator
  extends BaseIndicator
{
  @Override
  protected final int getPlotColor(int plotIndex)
  {
    String key;
    switch (plotIndex)
    {
    // An index other than 0 or 1 is logged and gives colour 0, width 0 or an empty name, so the
    // line is effectively hidden and nothing throws.
    default: 
      Log.e("SCXStochasticMomentumIndexIndicator", "aPlot index is out of range");
      return 0;
    case 0: 
      key = "%K Color";
      break;
    case 1: 
      key = "%D Color";
      break;
    }
    return ((Integer)getParameter(key).value).intValue();
  }
  
  @Override
  protected final float getLineWidth(int plotIndex)
  {
    String key;
    switch (plotIndex)
    {
    default: 
      Log.e("SCXStochasticMomentumIndexIndicator", "aPlot index is out of range");
      return 0.0F;
    case 0: 
      key = "%K Line Width";
      break;
    case 1: 
      key = "%D Line Width";
      break;
    }
    return ((Float)getParameter(key).value).floatValue();
  }
  
  @Override
  protected final String getSeriesName(int plotIndex)
  {
    String name = "";
    String suffix;
    switch (plotIndex)
    {
    default: 
      Log.e("SCXStochasticMomentumIndexIndicator", "aPlot index is out of range");
      return name;
    case 0: 
      suffix = ".%K";
      break;
    case 1: 
      suffix = ".%D";
      break;
    }
    // Series names build on the label set in calculate(), so calculate() must run first. Otherwise
    // the name starts with an old or null label.
    name = this.label + suffix;
    return name;
  }
  
  @Override
  public final void calculate()
  {
    int kPeriod = ((Integer)getParameter("PctKPeriod").value).intValue();
    // These keys are spelled "Ptc..." while the first is "PctKPeriod". Lookups must match the
    // names in init() exactly.
    int kSmooth = ((Integer)getParameter("PtcKSmooth").value).intValue();
    int kDoubleSmooth = ((Integer)getParameter("PtcKDblSmooth").value).intValue();
    int dPeriod = ((Integer)getParameter("PtcDPeriod").value).intValue();
    int maType = ((Integer)getParameter("MA Type").value).intValue();
    int dMaType = ((Integer)getParameter("PtcDMAType").value).intValue();
    String maTypeText = maTypeName(maType);
    String dMaTypeText = maTypeName(dMaType);
    this.label = String.format("Stochastic Momentum Idx(%d, %d, %d, %d, %s, %s)", new Object[] { Integer.valueOf(kPeriod), Integer.valueOf(kSmooth), Integer.valueOf(kDoubleSmooth), Integer.valueOf(dPeriod), maTypeText, dMaTypeText });
    String symbol = getParameter("Symbol").value.toString();
    // The close series is used only for its length and for date alignment. The indicator itself
    // reads the symbol's OHLC series through addPriceSeries.
    DataSeries priceSeries = this.chart.getSeries(symbol, OhlcField.CLOSE);
    int size = priceSeries.size();
    StochasticMomentumIndex momentumIndex = new StochasticMomentumIndex(size);
    addPriceSeries(symbol, momentumIndex);
    momentumIndex.period = kPeriod;
    momentumIndex.kSmoothing = kSmooth;
    momentumIndex.dSmoothing = kDoubleSmooth;
    momentumIndex.dPeriod = dPeriod;
    momentumIndex.kShift = maType;
    momentumIndex.dShift = dMaType;
    momentumIndex.calculate();
    // Skips kPeriod * 2 leading points to cover the extra smoothing. For kPeriod 13, output starts
    // at index 26.
    addResultSeries(momentumIndex, kPeriod * 2, priceSeries);
    attachToPanel();
  }
  
  @Override
  public final void init()
  {
    String masterSymbol = this.chart.getMasterSymbol();
    this.description = "Stochastic Momentum Index";
    this.parameters = new ArrayList();
    this.parameters.add(new IndicatorParam("Symbol", masterSymbol));
    this.parameters.add(new IndicatorParam("PctKPeriod", Integer.valueOf(13)));
    this.parameters.add(new IndicatorParam("PtcKSmooth", Integer.valueOf(25)));
    this.parameters.add(new IndicatorParam("PtcKDblSmooth", Integer.valueOf(2)));
    this.parameters.add(new IndicatorParam("PtcDPeriod", Integer.valueOf(9)));
    this.parameters.add(IndicatorParam.intParam("MA Type", Integer.valueOf(2)));
    this.parameters.add(IndicatorParam.intParam("PtcDMAType", Integer.valueOf(2)));
    this.parameters.add(IndicatorParam.panelParam("Panel", null));
    // -65536 is opaque red (0xFFFF0000) and -16711936 is opaque green (0xFF00FF00).
    this.parameters.add(IndicatorParam.colorParam("%K Color", -65536));
    this.parameters.add(new IndicatorParam("%K Line Width", Float.valueOf(2.0F)));
    this.parameters.add(IndicatorParam.colorParam("%D Color", -16711936));
    this.parameters.add(new IndicatorParam("%D Line Width", Float.valueOf(2.0F)));
  }
}
