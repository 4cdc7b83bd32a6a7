package app.chart;

import android.util.Log;

import java.util.ArrayList;

/**
 * Two-line stochastic: plot 0 is %K and plot 1 is %D. Any out-of-range plot index is logged and
 * drawn with zero colour or width.
 */
public final class StochasticOscillatorIndicator
  extends BaseIndicator
{
  @Override
  protected final int getPlotColor(int plotIndex)
  {
    String key;
    switch (plotIndex)
    {
    default: 
      Log.e("SCXStochasticOscillatorIndicator", "aPlot index is out of range");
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
      Log.e("SCXStochasticOscillatorIndicator", "aPlot index is out of range");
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
      Log.e("SCXStochasticOscillatorIndicator", "aPlot index is out of range");
      return name;
    case 0: 
      suffix = ".%K";
      break;
    case 1: 
      suffix = ".%D";
      break;
    }
    // The name depends on the label written in calculate().
    name = this.label + suffix;
    return name;
  }
  
  @Override
  public final void calculate()
  {
    int kPeriod = ((Integer)getParameter("PctKPeriod").value).intValue();
    int kSlowing = ((Integer)getParameter("PtcKSlowing").value).intValue();
    int dPeriod = ((Integer)getParameter("PtcDPeriod").value).intValue();
    int maType = ((Integer)getParameter("MA Type").value).intValue();
    String maTypeText = maTypeName(maType);
    this.label = String.format("Stochastic Osc(%d, %d, %d, %s)", new Object[] { Integer.valueOf(kPeriod), Integer.valueOf(kSlowing), Integer.valueOf(dPeriod), maTypeText });
    String symbol = getParameter("Symbol").value.toString();
    DataSeries priceSeries = this.chart.getSeries(symbol, OhlcField.CLOSE);
    int size = priceSeries.size();
    StochasticOscillator oscillator = new StochasticOscillator(size);
    addPriceSeries(symbol, oscillator);
    oscillator.period = kPeriod;
    oscillator.kSlowing = kSlowing;
    oscillator.dPeriod = dPeriod;
    // The MA type code is stored in the smoothing field.
    oscillator.smoothing = maType;
    oscillator.calculate();
    // Skips kPeriod leading points. For kPeriod 9, output starts at index 9.
    addResultSeries(oscillator, kPeriod, priceSeries);
    attachToPanel();
  }
  
  @Override
  public final void init()
  {
    String masterSymbol = this.chart.getMasterSymbol();
    this.description = "Stochastic Oscillator";
    this.parameters = new ArrayList();
    this.parameters.add(new IndicatorParam("Symbol", masterSymbol));
    this.parameters.add(new IndicatorParam("PctKPeriod", Integer.valueOf(9)));
    this.parameters.add(new IndicatorParam("PtcKSlowing", Integer.valueOf(3)));
    this.parameters.add(new IndicatorParam("PtcDPeriod", Integer.valueOf(9)));
    this.parameters.add(IndicatorParam.intParam("MA Type", Integer.valueOf(1)));
    this.parameters.add(IndicatorParam.panelParam("Panel", null));
    // Opaque red for %K and opaque green for %D.
    this.parameters.add(IndicatorParam.colorParam("%K Color", -65536));
    this.parameters.add(new IndicatorParam("%K Line Width", Float.valueOf(2.0F)));
    this.parameters.add(IndicatorParam.colorParam("%D Color", -16711936));
    this.parameters.add(new IndicatorParam("%D Line Width", Float.valueOf(2.0F)));
  }
}
