package app.chart;

/**
  * Linear Regression Function Collection
*/
public final  class LinearRegression
{
  
  /**
   * Regression Function
   * <p>
   * Retrieves the classic least squares linear regression on the selected series
   * for each period. The Forecast series plots the last point of a regression
   * line for each period. The Intercept series represents the point at which
   * the period regression line crosses the Y-axis (or the initial value of 'y'
   * is Y = mX + b). The Slope series plots the slope 'm' of the regression line
   * for each period. The R-Squared series plots the coefficient of determination,
   * the value that shows how close to the line the data points are. Note also
   * that all four series are based on the linear regression for the interval.<p>
   * Regression Generates Four Series
   * <li>slope: the slope of the regression line
   * <li>intercept: The Y intercept of the regression line; the 'b' in 'y = mx + b.
   * <li>forecast: the forecasted value (last point of a single regression line. Use this for a regression channel.
   * <li>rquad: A measure of how closely the inputs correlate to the regression line; the closer the number is to 1, the closer the match.
   * 
   * @param datapoints the input open, high, low, close, and volume series'
   * @param input the series to be processed
   * @param period extent of data to use
   * @return SeriesCollection
  */ 
  public static SeriesCollection linearRegression(SeriesCursor datapoints, DataSeries2 input, int period)
  {
    // x starts empty, so the first window copies nothing.
    double[] x = new double[0];

      double[] y;  //array for storing the input values of each period

      double v, startx, endx, lslope, lintercept, lforecast, v1, v2, rsquared, u, xa, ya;
      int px, py;
      SeriesCollection sc = new SeriesCollection();

      int totalPeriods = datapoints.length;
      DataSeries2 ds_slope = new DataSeries2(totalPeriods, "Slope");
      DataSeries2 ds_intercept = new DataSeries2(totalPeriods, "Intercept");
      DataSeries2 ds_forecast = new DataSeries2(totalPeriods, "Forecast");
      DataSeries2 ds_rsquared = new DataSeries2(totalPeriods, "RSquared");



      datapoints.setPosition(1);
      // py is the end of each window, and the window covers px through py.
      py = period;
      while (py < totalPeriods+1)
      {
        //set our array length to one more than the length, so the values
        //are matched to index+1 rather than index
        y = new double[period + 1];
        //copy the values of the previous pass
        int z = 0;
        // Indices 1 to period are all overwritten below, so this copy only carries over index 0.
        while (z < x.length)
        {
          y[z] = x[z];   //copy the value
          z = z + 1;
        }
        px = (py - period) + 1;
        datapoints.setPosition(px);
        //start replacing at one; index zero is unused
        int i = 1;
        while (i < period+1)
        {
          v = input.getValue(datapoints.position);
          y[i] = v;
          datapoints.moveForward();
          i = i + 1;
        }
        datapoints.setPosition(py);
        startx = 0;
        endx = 0;
        v1 = 0;
        v2 = 0;
        double sx2 = 0;
        int n = 1;
        // The x coordinates are 1 to period. startx sums x, endx sums y, v1 sums x², v2 sums y²
        // and sx2 sums x*y.
        while (n < period+1)
        {
          startx = startx + n;
          endx = endx + y[n];
          v1 = v1 + (n * n);
          v2 = v2 + (y[n] * y[n]);
          sx2 = sx2 + (n * y[n]);
          n = n + 1;
        }

        u = sx2 - ((startx * endx) / period);
        v = v1 - ((startx * startx) / period);
        // For example, period 3 with y values 1, 2, 3 gives u = 14 - 12 = 2 and v = 2, so the
        // slope is 1.
        lslope = u / v;
        // The intercept is the mean of y minus (period - 1) / 2 times the slope, so the forecast
        // lands one bar past the window. In the example above that is 2 - 1 = 1, and 1 + 3 = 4.
        lintercept = (endx * (1.0 / period)) - (((period - 1) / 2.0) * lslope);
        lforecast = lintercept + lslope * period;

        xa = u *u;
        ya = (v2 - ((endx*endx)/period))* v;

        // A flat window makes ya 0, so R-squared is NaN.
        rsquared = xa/ya;

        // The first window, where py equals period, is computed but never stored.
        if (py > period)
        {
          
          ds_slope.setValue(py, lslope);
          ds_intercept.setValue(py, lintercept);
          ds_forecast.setValue(py, lforecast);
          ds_rsquared.setValue(py, rsquared);
        }
        
        
        datapoints.moveForward();
        x = y;
        py = py + 1;
      }

      sc.addSeries(ds_slope);
      sc.addSeries(ds_intercept);
      sc.addSeries(ds_forecast);
      sc.addSeries(ds_rsquared);
      datapoints.setPosition(1);

      return sc;
  } // linearRegression
 
} // class LinearRegression
