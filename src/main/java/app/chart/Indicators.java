package app.chart;

/**
  * Indicator Function Collection
  * <p>
  * A collection of technical indicator algorithms. For indicators that calculate
  * values based on moving averages the type used is selected by an integer
  * smoothing method. The available moving average types are:<br>
  * <li>1 = simple moving average
  * <li>2 = exponential moving average
  * <li>3 = time series moving average
  * <li>4 = variable moving average
  * <li>5 = triangular moving average
  * <li>6 = weighted moving average
  * <li>7 = adaptive average
*/
public final  class Indicators
{ 
  
  /** 
    * Historical Volatility Function
    * <p>
    * Measures the historical volatility of data: the standard deviation of the
    * log returns, scaled by the square root of the given scale.
    * 
    * @param datapoints the input open, high, low, close, and volume series'
    * @param close the close series to be used
    * @param hvPeriods historical volatility periods; the extent of data to use
    * @param scale the number of trading periods in a year
    * @param stdevPeriods standard deviation calculation window
    * @param name series name
    * @return SeriesCollection
  */ 
  public static SeriesCollection historicalVolatility (SeriesCursor datapoints, DataSeries2 close, int hvPeriods, int scale, int stdevPeriods, String name)
  {
    // Series are indexed from 1 to datapoints.length, so loops here run up to totalPeriods + 1
    // exclusive.
    SeriesCollection sc = new SeriesCollection();
    PriceFunctions pf = new PriceFunctions();
    int totalPeriods = datapoints.length;
    DataSeries2 ds_logreturn = new  DataSeries2 (totalPeriods,"TEMP");
    // Log returns start at 2 because each one needs the previous close; index 1 keeps its initial
    // value. The log is base 10, and a zero close gives an infinite or NaN return.
    for (int i = 2; i < totalPeriods+1; i++)
      ds_logreturn.setValue(i, Math.log10(close.getValue(i) / (close.getValue(i-1))));
    SeriesCollection sc_stdv = pf.standardDeviation(datapoints, ds_logreturn, hvPeriods, stdevPeriods, 1,"STDV");
    // The deviation is read from sc_stdv, so the log return series is reused as the output buffer.
    // For example, scale 252 multiplies each deviation by about 15.87.
    for (int i = 2; i < totalPeriods+1; i++)
      ds_logreturn.setValue(i, sc_stdv.getValue("STDV",i) * Math.sqrt(scale));
    // The rename happens after the loops, so the result carries the caller's name instead of TEMP.
    ds_logreturn.name = name;
    sc.addSeries(ds_logreturn);
    return sc;
  }
  
  /**
    * Percent Difference Function
    * <p>
    * Shows as a percent the difference between two moving averages of a series.
    * 
    * @param datapoints the input open, high, low, close, and volume series'
    * @param input the series to be used
    * @param fastperiods extent of fast moving averages
    * @param slowperiods extent of slow moving averages
    * @param name series name
    * @return SeriesCollection
  */
  public static SeriesCollection percentDifference(SeriesCursor datapoints, DataSeries2 input, int fastperiods, int slowperiods, String name)
  {
    SeriesCollection sc = new SeriesCollection();
    int totalPeriods = datapoints.length;
    DataSeries2 ds_percentdiff = new DataSeries2 (totalPeriods, name);

    MovingAverages ma = new MovingAverages();
    // Both averages are adaptive averages with factor 0.65 and the same output name. ds_fast is
    // taken out before sc_two is reassigned.
    SeriesCollection sc_two = ma.adaptiveAverage(datapoints, input, fastperiods, 0.65,"x");
    DataSeries2 ds_fast = sc_two.getSeries("x");
    sc_two=ma.adaptiveAverage(datapoints, input, slowperiods, 0.65, "x");
    DataSeries2 ds_slow = sc_two.getSeries("x");
 
    // The absolute value means the result is never negative. For example, fast 105 and slow 100
    // give 5. A slow value of 0 gives an infinite or NaN result.
    for (int i=1; i < totalPeriods+1; i++)
      ds_percentdiff.setValue(i, 100.0*(Math.abs(ds_fast.getValue(i)-ds_slow.getValue(i))/ds_slow.getValue(i)));

    // The first slowperiods points are set to 0, covering the span before the slow average has a
    // full window.
    for (int i=1; i < slowperiods+1; i++)
      ds_percentdiff.setValue(i, 0);


    sc.addSeries(ds_percentdiff);
    return sc;
  }
  
   /**
    * Relative Strength Index Function
    * <p>
    * This function is an oscillator comparing the average upward and downward
    * changes of a series.
    * 
    * @param datapoints the input open, high, low, close, and volume series'
    * @param input the series to be used
    * @param periods the extent of data to use
    * @param name series name
    * @return SeriesCollection
  */ 
  public static SeriesCollection relativeStrengthIndex (SeriesCursor datapoints, DataSeries2 input, int periods, String name)
  {
    SeriesCollection sc = new SeriesCollection();
    DataSeries2 ds_pdiff;
    DataSeries2 ds_au;
    DataSeries2 ds_ad;
    double avgU = 0, avgD = 0, U = 0, D = 0;
    if (name=="")
      name = "RelativeStrengthIndex";
    int totalPeriods = datapoints.length;
    // An invalid period is only reported here; the calculation still runs.
    if (periods <= 0 || periods > totalPeriods)
      System.out.println("Index.RelativeStrengthIndex: Invalid Periods");
    ds_pdiff = new DataSeries2 (totalPeriods, name);
    ds_au = new DataSeries2 (totalPeriods,"AU");
    ds_ad = new DataSeries2 (totalPeriods,"AD");
    
    // The cursor starts at 2 so that position - 1 always points at a valid earlier value.
    datapoints.setPosition(2);
    // get initial average U and average D
    for (int i=1; i < periods+1; i++)
    {
      U = 0;
      D = 0;
      if (input.getValue(datapoints.position) > input.getValue(datapoints.position-1))
      {
        U = input.getValue(datapoints.position) - input.getValue(datapoints.position-1);
        avgU += U;
      }
      
      else if (input.getValue(datapoints.position) < input.getValue(datapoints.position-1))
      {
        D = input.getValue(datapoints.position-1) - input.getValue(datapoints.position);
        avgD += D;
      }
      datapoints.moveForward();
    }
    // Stepping back leaves the cursor on the last point summed, periods + 1, and the seed averages
    // are stored there.
    datapoints.moveBack();
    avgU = avgU / periods;
    avgD = avgD / periods;
    ds_au.setValue(datapoints.position,avgU);
    ds_ad.setValue(datapoints.position,avgD);
    // Each pass ends with the cursor at i - 1, and only the change at that point survives in U and
    // D. The new average is (previous * (periods - 1) + change) / periods. For example, with
    // periods 14, a previous value of 1.0 and U of 2.4, the result is (13 + 2.4) / 14 = 1.1. The
    // first pass reads the seed at periods + 1, and the last pass writes totalPeriods.
    for (int i = periods+3; i < totalPeriods+2; i++)
    {
      datapoints.setPosition(i - periods);
      for (int n = 1; n < periods+1; n++)
      {
        U = 0;
        D = 0;
        if (input.getValue(datapoints.position) > input.getValue(datapoints.position -1))
          U = input.getValue(datapoints.position) - input.getValue(datapoints.position -1);
        else if (input.getValue(datapoints.position) < input.getValue(datapoints.position -1))
          D = input.getValue(datapoints.position -1) - input.getValue(datapoints.position);
        datapoints.moveForward();
      }
      datapoints.moveBack();
      avgU = ((ds_au.getValue(datapoints.position-1) * (periods-1)) + U) / periods;
      avgD = ((ds_ad.getValue(datapoints.position-1) * (periods-1)) + D) / periods;
      ds_au.setValue(datapoints.position,avgU);
      ds_ad.setValue(datapoints.position,avgD);
      // An avgD of 0 makes the ratio infinite, so the index is 100. When both averages are 0 the
      // result is NaN.
      ds_pdiff.setValue(datapoints.position,100 - (100/ (1 + (avgU / avgD))));
    }


    // The cursor is reset to 1 so later callers start from the beginning.
    datapoints.setPosition(1);
    sc.addSeries(ds_pdiff);
    return sc;
  }

 /**
    * Performance Function
    * <p>
    * This function compares the current series closing price against the first
    * closing price and shows the difference as a percent.
    * 
    * @param datapoints the input open, high, low, close, and volume series'
    * @param close the close series to be used
    * @param name the series name
    * @return SeriesCollection
  */  
  public static SeriesCollection performance (SeriesCursor datapoints, DataSeries2 close, String name)
  {
    SeriesCollection sc = new SeriesCollection();
    String outName = name == "" ? "Performance" : name;
    int totalPeriods = datapoints.length;
    DataSeries2 ds_perform = new DataSeries2 (totalPeriods,outName);
    datapoints.setPosition(2);
    // The first close is the baseline, and index 1 is left unset. For example, a first close of 50
    // and a close of 55 give 10. A baseline of 0 gives infinite values.
    double c_0 = close.getValue(1);
    for (int p=2; p < totalPeriods+1; p++)
    {
      double v = (close.getValue(datapoints.position) - c_0) /c_0 *100;
      ds_perform.setValue(datapoints.position,v);
      datapoints.moveForward();
    }
    datapoints.setPosition(1);
    sc.addSeries(ds_perform);
    return sc;
  }

  /**
    * Swing Index Function
    * <p>
    * This function compares the relationship between:<br>
    * - The current close and the current open.<br>
    * - The current close and the previous close.<br>
    * - The previous close and the previous open.
    * 
    * @param datapoints the input open, high, low, close, and volume series'
    * @param hloc_series the HLOC to be used
    * @param L the limit move value
    * @param name the series name
    * @return SeriesCollection
  */
  public static SeriesCollection swingIndex(SeriesCursor datapoints, SeriesCollection hloc_series, double L, String name)
  {
    SeriesCollection sc = new SeriesCollection();
    
    if (name == "")
      name = "SwingIndex";
    int totalPeriods = datapoints.length;
    // A negative limit move returns null instead of a collection, so callers must check for it.
    if (L < 0)
    {
      System.out.println("Index.SwingIndex: Invalid LimitMoveValue");
      sc = null;
    }
    
    else
    {
      // K keeps its previous value when no term dominates
      double K = 0;
      DataSeries2 ds_si = new DataSeries2 (totalPeriods, name);
      datapoints.setPosition(2);
      for (int i=2; i < totalPeriods+1; i++)
      {
        // Cp is the previous open and Cp1 is the previous close.
        double Cp = hloc_series.getSeries("Open").getValue(datapoints.position -1);
        double O = hloc_series.getSeries("Open").getValue(datapoints.position);
        double H = hloc_series.getSeries("High").getValue(datapoints.position);
        double L1 = hloc_series.getSeries("Low").getValue(datapoints.position);
        double Cp1 = hloc_series.getSeries("Close").getValue(datapoints.position - 1);
        double C = hloc_series.getSeries("Close").getValue(datapoints.position);
        double Ma = 0.0, Ma1 = 0.0;
        // Ma is the larger of the high and low distances from the previous close. Equal distances
        // set Ma to 0, so that bar's value is 0.
        Ma1 = Math.abs(H - Cp1);
        Ma = Math.abs(L1 - Cp1);
        if (Ma1 > Ma)
          Ma = Ma1;
        else
          if (Ma > Ma1)
            Ma = Ma;
          else
            Ma = 0;
        double Vi = Math.abs(H - Cp1);
        double Vi1 = Math.abs(L1 - Cp1);
        double Vi2 = Math.abs(H - L1);
        // If no term is strictly largest, K stays as it was. On the first bar that still means 0,
        // which makes v / K infinite or NaN.
        if (Vi > Vi1 && Vi > Vi2)
          K =  Math.abs(H - Cp1) - .5 * Math.abs(L1 - Cp1) + .25 * Math.abs(Cp1 - Cp);
        
        else if (Vi1 > Vi && Vi1 > Vi2)
          K = Math.abs(L1 - Cp1) - .5 * Math.abs(H - Cp1) + .25 * Math.abs(Cp1 - Cp);
        
        else if (Vi2 > Vi && Vi2 > Vi1)
          K = Math.abs(H - L1) + .25 * Math.abs(Cp1 - Cp);
            
        // For example, C 12, Cp1 10, O 11 and Cp 9 give (2 + 0.5 + 0.5) * 50 = 150.
        double v = ((C - Cp1) + .5 * (C - O) + .25 * (Cp1 - Cp))*50;
        double v1 = Ma * (v / K);
        // A limit move of 0 makes this infinite or NaN.
        double v2 = v1 / L;
        ds_si.setValue(datapoints.position,v2);
      
        datapoints.moveForward();
      }
      datapoints.setPosition(1);
      sc.addSeries(ds_si);
    }
    return sc;
  }

  /**
    * Stochastic Function
    * <p>
    * The stochastic function is an oscillator, typically presented as two
    * overlapping lines, %K and %D.
    * 
    * @param datapoints the input open, high, low, close, and volume series'
    * @param hloc the HLOC to be used
    * @param per1 %K periods
    * @param per2 first smoothing periods
    * @param per3 second smoothing periods
    * @param per4 %D periods
    * @param smoothing %K smoothing method
    * @param d_smoothing %D smoothing method
    * @return SeriesCollection
  */
  public static SeriesCollection stochastic(SeriesCursor datapoints, SeriesCollection hloc, int per1, int per2, int per3, int per4, int smoothing, int d_smoothing)
  {
    DataSeries2 ds_k;

    MovingAverages ma = new MovingAverages();
    SeriesCollection sc = new SeriesCollection();
    PriceFunctions pf = new PriceFunctions();
    double v;
    double denominator, numerator;
    // pi is per2 + 1, so the first smoothing stage runs whenever per2 is at least 1.
    int pi = per2+1;
    int totalPeriods = datapoints.length;
    ds_k = new DataSeries2(totalPeriods, "%K");
    // The highest high and lowest low over per1 periods are copied into their own series, so the
    // smoothing steps below can overwrite them.
    SeriesCollection sc_hhl2 = pf.highestHigh(datapoints, hloc.getSeries("High"), per1, "HHV");
    DataSeries2 ds_hhv = new DataSeries2(totalPeriods, "HHV");
    sc_hhl2.copySeriesTo(ds_hhv, "HHV");
    SeriesCollection sc_llv2 = pf.lowestLow(datapoints, hloc.getSeries("Low"), per1, "LLV");
    DataSeries2 ds_llv = new DataSeries2(totalPeriods, "LLV");
    sc_llv2.copySeriesTo(ds_llv, "LLV");
    SeriesCollection sc_turb = null;
    DataSeries2 ds_d_nu = new DataSeries2(totalPeriods, "HHLL");
    v = 0;
    // The loops use != as their bound, so totalPeriods must not be negative.
    for (int i = 1; i != totalPeriods+1; i++)
    {
      v = ds_hhv.getValue(i) - ds_llv.getValue(i);
      ds_d_nu.setValue(i, v);
    }
    DataSeries2 ds_d_l = new DataSeries2(totalPeriods, "CHHLL");
    v = 0;
    for (int i = 1; i != totalPeriods+1; i++)
    {
      // This is the close measured from the midpoint of the per1 range.
      v = hloc.getValue("Close", i) - .5 * (ds_hhv.getValue(i) + ds_llv.getValue(i));
      ds_d_l.setValue(i, v);
    }
    // The numerator and denominator are smoothed the same way, once with pi and once with per3, so
    // their ratio compares like with like. A smoothing value outside 1 to 7 leaves sc_turb null,
    // and copySeriesTo then throws. Type 4 takes no period.
    if (pi > 1)
    {
      switch(smoothing)
      {
        case 1: // Simple Moving Average
          sc_turb = ma.simpleMovingAverage(datapoints, ds_d_l, pi, "CHHLL");
          break;
        case 2:
          sc_turb = ma.exponentialMovingAverage(datapoints, ds_d_l, pi, "CHHLL");
          break;
        case 3:
          sc_turb = ma.timeSeriesAverage(datapoints, ds_d_l, pi, "CHHLL");
          break;
        case 4:
          sc_turb = ma.variableMovingAverage(datapoints, ds_d_l, "CHHLL");
          break;
        case 5:
          sc_turb = ma.triangularMovingAverage(datapoints, ds_d_l, pi, "CHHLL");
          break; 
        case 6:
          sc_turb = ma.weightedMovingAverage(datapoints, ds_d_l, pi, "CHHLL");
          break;
        case 7:
          sc_turb = ma.adaptiveAverage(datapoints, ds_d_l, pi, 0.65, "CHHLL");
          break;
        default:
          break;
      }
      sc_turb.copySeriesTo(ds_d_l, "CHHLL");
      sc_turb = null;
    }
    if (per3 > 1)
    {
      switch(smoothing)
      {
        case 1: // Simple Moving Average
          sc_turb = ma.simpleMovingAverage(datapoints, ds_d_l, per3, "CHHLL");
          break;
        case 2:
          sc_turb = ma.exponentialMovingAverage(datapoints, ds_d_l, per3, "CHHLL");
          break;
        case 3:
          sc_turb = ma.timeSeriesAverage(datapoints, ds_d_l, per3, "CHHLL");
          break;
        case 4:
          sc_turb = ma.variableMovingAverage(datapoints, ds_d_l, "CHHLL");
          break;
        case 5:
          sc_turb = ma.triangularMovingAverage(datapoints, ds_d_l, per3, "CHHLL");
          break;
        case 6:
          sc_turb = ma.weightedMovingAverage(datapoints, ds_d_l, per3, "CHHLL");
          break;
        case 7:
          sc_turb = ma.adaptiveAverage(datapoints, ds_d_l, per3, 0.65, "CHHLL");
          break;
        default:
          break;
      }
      sc_turb.copySeriesTo(ds_d_l, "CHHLL");
      sc_turb = null;
    }
    if (pi > 1)
    {
      switch(smoothing)
      {
        case 1: // Simple Moving Average
          sc_turb = ma.simpleMovingAverage(datapoints, ds_d_nu, pi, "HHLL");
          break;
        case 2:
          sc_turb = ma.exponentialMovingAverage(datapoints, ds_d_nu, pi, "HHLL");
          break;
        case 3:
          sc_turb = ma.timeSeriesAverage(datapoints, ds_d_nu, pi, "HHLL");
          break;
        case 4:
          sc_turb = ma.variableMovingAverage(datapoints, ds_d_nu, "HHLL");
          break;
        case 5:
          sc_turb = ma.triangularMovingAverage(datapoints, ds_d_nu, pi, "HHLL");
          break;
        case 6:
          sc_turb = ma.weightedMovingAverage(datapoints, ds_d_nu, pi, "HHLL");
          break;
        case 7:
          sc_turb = ma.adaptiveAverage(datapoints, ds_d_nu, pi, 0.65, "HHLL");
          break;
        default:
          break;
      }
      sc_turb.copySeriesTo(ds_d_nu, "HHLL");
      sc_turb = null;
    }
    if (per3 > 1)
    {
      switch(smoothing)
      {
        case 1: // Simple Moving Average
          sc_turb = ma.simpleMovingAverage(datapoints, ds_d_nu, per3, "HHLL");
          break;
        case 2:
          sc_turb = ma.exponentialMovingAverage(datapoints, ds_d_nu, per3, "HHLL");
          break;
        case 3:
          sc_turb = ma.timeSeriesAverage(datapoints, ds_d_nu, per3, "HHLL");
          break;
        case 4:
          sc_turb = ma.variableMovingAverage(datapoints, ds_d_nu, "HHLL");
          break;
        case 5:
          sc_turb = ma.triangularMovingAverage(datapoints, ds_d_nu, per3, "HHLL");
          break;
        case 6:
          sc_turb = ma.weightedMovingAverage(datapoints, ds_d_nu, per3, "HHLL");
          break;
        case 7:
          sc_turb = ma.adaptiveAverage(datapoints, ds_d_nu, per3, 0.65, "HHLL");
          break;
        default:
          break;
      }
      sc_turb.copySeriesTo(ds_d_nu, "HHLL");
      sc_turb = null;
    }
    // %K starts at per1 + 1, and earlier points keep their initial value.
    int i = per1+1;
    while (i != totalPeriods +1)
    {
      numerator = (ds_d_l.getValue(i));
      // The denominator is half the range, so the ratio runs from -100 to 100 before smoothing.
      // For example, a close at the low with a range of 10 gives -5 / 5 * 100 = -100.
      denominator = (.5 * ds_d_nu.getValue(i));
      // v keeps its previous value when the ratio is not computed
      if (numerator != denominator && denominator != 0)
        v = 100 * (numerator / denominator);
      ds_k.setValue(i, v);
      i++;
    }
    // %D is added only when per4 > 1, and it is placed ahead of %K in the collection.
    if (per4 > 1)
    {
      switch(d_smoothing)
      {
        case 1: // Simple Moving Average
          sc_turb = ma.simpleMovingAverage(datapoints, ds_k, per4, "%D");
          break;
        case 2:
          sc_turb = ma.exponentialMovingAverage(datapoints, ds_k, per4, "%D");
          break;
        case 3:
          sc_turb = ma.timeSeriesAverage(datapoints, ds_k, per4, "%D");
          break;
        case 4:
          sc_turb = ma.variableMovingAverage(datapoints, ds_k, "%D");
          break;
        case 5:
          sc_turb = ma.triangularMovingAverage(datapoints, ds_k, per4, "%D");
          break;
        case 6:
          sc_turb = ma.weightedMovingAverage(datapoints, ds_k, per4, "%D");
          break;
        case 7:
          sc_turb = ma.adaptiveAverage(datapoints, ds_k, per4, 0.65, "%D");
          break;
        default:
          break;
      }
      DataSeries2 ds_pd = new DataSeries2(totalPeriods, "%D");
      sc_turb.copySeriesTo(ds_pd, "%D");
      sc.addSeries(ds_pd);
    }
    sc.addSeries(ds_k);
    return sc;
  }

 /**
    * Range Function
    * <p>
    * This function subtracts the low from the high and averages the result.
    * 
    * @param datapoints the input open, high, low, close, and volume series'
    * @param hloc the HLOC to be used
    * @param periods extent of data to use
    * @param type moving average type
    * @param name series name
    * @return SeriesCollection
  */
  public static SeriesCollection range(SeriesCursor datapoints, SeriesCollection hloc, int periods, int type, String name)
  {
    
    SeriesCollection sc = new SeriesCollection();
    int totalPeriods = datapoints.length;
    DataSeries2 ds_range = new DataSeries2(totalPeriods, name);
    // The variables named open and close hold High and Low, so each value is the bar's range.
    DataSeries2 open = hloc.getSeries("High");
    DataSeries2 close = hloc.getSeries("Low");
    for (int i = 1; i < totalPeriods+1; i++)
      ds_range.setValue(i, open.getValue(i) - close.getValue(i));
    
    MovingAverages ma = new MovingAverages();
    // The smoothed range is copied back over the raw range.
    ma.movingAverageByType(datapoints, ds_range, periods, type, name).copySeriesTo(ds_range, name);
    sc.addSeries(ds_range);
    return sc;
  }
  
   /**
    * Mass Index Function
    * <p>
    * This function is used to identify a trend reversal in an existing trend. It
    * does this by calculating the difference between the high and the low for
    * each period, and comparing the sum of the calculations to a moving average
    * of those values.
    * 
    * @param datapoints the input open, high, low, close, and volume series'
    * @param hloc the HLOC to be used
    * @param periods lookback periods
    * @param name series name
    * @return SeriesCollection
  */
  public static SeriesCollection massIndex(SeriesCursor datapoints, SeriesCollection hloc, int periods, String name)
  {
    double v;
    SeriesCollection sc = new SeriesCollection();
    PriceFunctions pf = new PriceFunctions();
    MovingAverages ma = new MovingAverages();
    SeriesCollection sc_ema1 = new SeriesCollection();
    SeriesCollection sc_rtrn1 = new SeriesCollection();
    SeriesCollection sc_ema2 = new SeriesCollection();
    if (name == "")
      name = "MassIndex";
    int totalPeriods = datapoints.length;
    if (periods <= 0 || periods > totalPeriods)
    {
      System.out.println("Index.MassIndex: Invalid Periods");
      sc = null;
    }
    
    else
    {
      DataSeries2 ds_mi = new DataSeries2 (totalPeriods,name);
      sc_rtrn1 = pf.highMinusLow(datapoints, hloc,"HML");
      // Both exponential averages use a fixed 9 periods whatever periods is. A second average of 0
      // makes the ratio infinite.
      sc_ema1 = ma.exponentialMovingAverage(datapoints, sc_rtrn1.getSeries("HML"), 9, "EMA");
      sc_ema2 = ma.exponentialMovingAverage(datapoints, sc_ema1.getSeries("EMA"), 9, "EMA");
      // Each pass sums the ratio over the periods points ending at pi - 1 and stores the sum
      // there. For example, with periods 25 the first value lands at 50 and the last at
      // totalPeriods.
      int pi = periods * 2 + 1;
      datapoints.setPosition(pi);
      while (pi < totalPeriods + 2)
      {
        v = 0;
        datapoints.setPosition(pi - periods);
        for (int i = 1; i < periods+1; i++)
        {
          double v3 = sc_ema1.getValue("EMA",datapoints.position) / sc_ema2.getValue("EMA",datapoints.position);
          v = v + v3;
          datapoints.moveForward();
        }

        datapoints.moveBack();
        ds_mi.setValue(datapoints.position,v);
        datapoints.moveForward();
        pi ++;
      }
      
      datapoints.setPosition(1);
      sc.addSeries(ds_mi);
    }
    return sc;
  }
  
  /**
    * True Range Function
    * <p>
    * This function takes the smaller of the high-to-high and low-to-low moves
    * for each period; equal moves give zero.
    * 
    * @param datapoints the input open, high, low, close, and volume series'
    * @param hloc the HLOC to be used
    * @param name the series name
    * @return SeriesCollection
  */
  public static SeriesCollection trueRange (SeriesCursor datapoints, SeriesCollection hloc, String name)
  {
    SeriesCollection sc = new SeriesCollection();
    int totalPeriods = datapoints.length;
    DataSeries2 ds_range = new DataSeries2 (totalPeriods,name);
    DataSeries2 ds_high = hloc.getSeries("High");
    DataSeries2 ds_low = hloc.getSeries("Low");
    // Index 1 has no earlier bar and keeps its initial value.
    for (int i=2; i < totalPeriods + 1; i++)
    {
      double a = Math.abs(ds_high.getValue(i)-ds_high.getValue(i-1));
      double b = Math.abs(ds_low.getValue(i-1)-ds_low.getValue(i));
      double c = 0;
      if(a < b)
        c = a;
      else if(b < a)
        c = b;
      ds_range.setValue(i, c);
    }
    
    sc.addSeries(ds_range);
    return sc;
  }

  /**
    * Accumulative Swing Index Function
    * <p>
    * Running total of the swing index.
    * 
    * @param datapoints the input open, high, low, close, and volume series'
    * @param ds_series the HLOC to be used
    * @param L the limit move value
    * @param name the series name
    * @return SeriesCollection
  */
  public static SeriesCollection  accumulativeSwingIndex (SeriesCursor datapoints, SeriesCollection ds_series, double L, String name)
  {
    double v;  //variable for storing calculated values
    SeriesCollection sc = new SeriesCollection();
    SeriesCollection sc2 = new SeriesCollection();
    Indicators I = new Indicators();

    if (name == "")
      name = "AccumulativeSwingIndex";
   
    int totalPeriods = datapoints.length;
    if (L < 0)
      System.out.println("Index.AccumulativeSwingIndex: Invalid LimitMoveValue");
   
    // A negative limit makes swingIndex return null, so the getValue call below throws.
    sc2  = swingIndex(datapoints, ds_series, L, "SI");
    DataSeries2 ds_si = new DataSeries2 (totalPeriods,name);
    datapoints.setPosition(2);
    for (int p=2; p < totalPeriods+1; p++)
    {
      // The running total adds to the stored previous value; index 1 keeps its initial value as
      // the starting point.
      v = sc2.getValue("SI", datapoints.position) + ds_si.getValue(datapoints.position - 1);
      ds_si.setValue(datapoints.position,v);
      datapoints.moveForward();
    }

    datapoints.setPosition(1);
    sc.addSeries(ds_si);

    return sc;
  }
  
  /**
    * Commodity Channel Index Function
    * <p>
    * This function measures the variation of a price from its statistical mean.
    * 
    * @param datapoints the input open, high, low, close, and volume series'
    * @param ds_series the HLOC to be used
    * @param periods extent of data to use
    * @param name the series name
    * @return SeriesCollection
  */
  public static SeriesCollection commodityChannelIndex (SeriesCursor datapoints, SeriesCollection ds_series, int periods, String name)
  {

    double v, v2, v3;  //variable for storing calculated values
    PriceFunctions pf = new PriceFunctions();
    MovingAverages ma = new MovingAverages();
    SeriesCollection sc = new SeriesCollection();
    SeriesCollection sc_sma = new SeriesCollection();
    SeriesCollection sc_rtrn1 = new SeriesCollection();
    if (name == "")
      name = "CCI";
    int totalPeriods = datapoints.length;
    //Intermediate Calculations (TP and SMA of TP)
    DataSeries2 ds_cci = new DataSeries2(totalPeriods, name);
    sc_rtrn1 = pf.typicalPrice(datapoints,ds_series,"TP");
    sc_sma = ma.simpleMovingAverage(datapoints,sc_rtrn1.getSeries("TP"),periods,"TPMA");
    // The first 2 * periods points are set to 0. The next loop starts at 2 * periods and
    // overwrites that last one.
    for (int i = 1; i != periods*2+1; i++)
      ds_cci.setValue(i, 0);
    for (int i = periods*2; i !=totalPeriods+1; i++)
    {
      v3 = 0;
      // The deviation sum runs over the points from i - periods + 1 through i.
      for(long n = i-periods+1; n != i + 1;n++)
      {
        v2 = Math.abs(sc_rtrn1.getSeries("TP").getValue((int)n) - sc_sma.getSeries("TPMA").getValue(i));
        v3 = v3 + v2;
      }
      // 0.015 is the standard CCI scaling factor. A zero mean deviation gives an infinite or NaN
      // value.
      v = (sc_rtrn1.getSeries("TP").getValue(i) - sc_sma.getSeries("TPMA").getValue(i))/((v3 / periods)*.015);
      ds_cci.setValue(i, v);
    }
    
    datapoints.setPosition(1);
    sc.addSeries(ds_cci);
    return sc;
  }

  /**
    * Up Percent Function
    * <p>
    * This function accumulates the up and down moves between open and close
    * and shows the up share as a percent.
    * 
    * @param datapoints the input open, high, low, close, and volume series'
    * @param hloc the HLOC to be used
    * @param name the series name
    * @return SeriesCollection
  */
  public static SeriesCollection upPercent(SeriesCursor datapoints, SeriesCollection hloc, String name)
  {
    SeriesCollection sc = new SeriesCollection();
    int totalPeriods = datapoints.length;
    DataSeries2 ds_winrate  = new DataSeries2(totalPeriods,name);
    DataSeries2 open = hloc.getSeries("Open");
    DataSeries2 close = hloc.getSeries("Close");
    double  U = 0, D = 0, avgU = 0, avgD = 0;
    // U and D are running totals, and each changes only on its own kind of bar. For example, open
    // 10 and close 12 add 2 to U. An equal open and close goes to the down branch and adds 0. If
    // the first bar is flat, U + D is 0 and the value is NaN.
    for (int i = 2; i < totalPeriods + 1; i++)
    {
      if (close.getValue(i) > open.getValue(i))
      {
        U = close.getValue(i) - open.getValue(i);
        U += avgU;
      }
      else
      {
        D =  open.getValue(i) - close.getValue(i);
        D += avgD;
      }
      ds_winrate.setValue(i, 100.0 * (U / (U + D)));
      avgU = U;
      avgD = D;
    }
    sc.addSeries(ds_winrate);
    return sc;
  }
  
  /**
    * Choppiness Index Function
    * <p>
    * Use this function to determine if market conditions are "choppy". It does
    * not provide direction.
    * 
    * @param datapoints the input open, high, low, close, and volume series'
    * @param ds_series the HLOC to be used
    * @param periods extent of data to use
    * @param name the series name
    * @return SeriesCollection
  */
  public static SeriesCollection choppinessIndex(SeriesCursor datapoints, SeriesCollection ds_series, int periods, String name)
  {
    
    SeriesCollection sc = new SeriesCollection();
    int totalPeriods = datapoints.length;
    DataSeries2 ds_ci = new DataSeries2(totalPeriods, name);
    DataSeries2 ds_high = ds_series.getSeries("High");
    DataSeries2 ds_low = ds_series.getSeries("Low");
    PriceFunctions pf = new PriceFunctions();
    
    
    SeriesCollection sc_maxh = pf.highestHigh(datapoints, ds_high,periods,"maxh");
    DataSeries2 ds_maxh = sc_maxh.getSeries("maxh");
    SeriesCollection sc_minl = pf.lowestLow(datapoints, ds_low, periods, "minl");
    DataSeries2 ds_minl = sc_minl.getSeries("minl");
    
    for (int i=1; i < totalPeriods+1; i++)
      ds_ci.setValue(i, Math.log10(ds_maxh.getValue(i)- ds_minl.getValue(i))/Math.log10(periods));
    // The first periods points are set to 0.
    for (int i=1; i < periods+1; i++)
        ds_ci.setValue(i, 0);
    
    
    sc.addSeries(ds_ci);
    return sc;
  }

  /**
    * Deviation Bands Function
    * <p>
    * This function calculates high and low deviation bands.
    * 
    * @param datapoints the input open, high, low, close, and volume series'
    * @param ds_series the HLOC to be used
    * @param periods extent of data to use
    * @param name the series name
    * @return SeriesCollection
  */
  public static SeriesCollection deviationBands(SeriesCursor datapoints, SeriesCollection ds_series, int periods, String name)
  {
    SeriesCollection sc = new SeriesCollection();
    int totalPeriods = datapoints.length;
    DataSeries2 ds_high = ds_series.getSeries("High");
    DataSeries2 ds_low = ds_series.getSeries("Low");
    DataSeries2 ds_dbh = new DataSeries2(totalPeriods, name + " High");
    DataSeries2 ds_dbl = new DataSeries2(totalPeriods, name + " Low");
    
    MovingAverages ma = new MovingAverages();
    SeriesCollection sc_a = new SeriesCollection();
    CompositeFactory cf = new CompositeFactory();
    SeriesCollection sc_rtrn = new SeriesCollection();
    

    sc_a = cf.compositeSeries(datapoints,ds_series,"x");
    sc_rtrn = ma.simpleMovingAverage(datapoints, sc_a.getSeries("x"), periods, "x");
    DataSeries2 ds_x = sc_rtrn.getSeries("x");
    for (int i = periods; i < totalPeriods+1; i++)
    { 
      // Each inner pass overwrites the same index, so only the last n, i - periods + 1, is kept.
      for (int n=i-1; n>i-periods; n--)
      {
        double v = (ds_high.getValue(i)-ds_low.getValue(n))/(ds_x.getValue(n)*Math.sqrt((float)n));
        ds_dbh.setValue(i, v);
        double v2 = (ds_high.getValue(n)-ds_low.getValue(i))/(ds_x.getValue(n)*Math.sqrt((float)n));
        ds_dbl.setValue(i, v2);
      }
    }
    // The first 2 * periods - 1 points of both bands are set to 0.
    for (int i = 1; i < periods * 2; i++)
    {
      ds_dbh.setValue(i,0);
      ds_dbl.setValue(i,0);
    }
  
    

    sc.addSeries(ds_dbh);
    sc.addSeries(ds_dbl);
    return sc;
  }

} // class Indicators
