/*
 * Provides static moving-average routines; each builds a new DataSeries2 and returns it inside a
 * SeriesCollection, and movingAverageByType picks one from an integer code. Positions are 1-based,
 * and the windowed averages write nothing before their first full window, leaving earlier
 * positions as the new series holds them. Most of them step the shared SeriesCursor back and forth
 * to address bars and then set it to 1, so callers must not rely on its position afterwards.
 * Counts come from cursor.length, except in wilderSmooth, which uses source.size and never touches
 * a cursor.
 */
package app.chart;

public final class MovingAverages {


    /**
     * Applies recursive smoothing over positions 2 through size: each value moves the previous
     * output 1/period of the way toward the source bar. Position 1 is never written, so the run
     * starts from whatever the new series holds there. Example with period 14: previous 10 and
     * source 24 give 10 + 14/14 = 11.
     */
    public static SeriesCollection wilderSmooth(DataSeries2 source, int period, String sumSeriesName) {
        SeriesCollection outcome = new SeriesCollection();

        int valueCount = source.size;
        DataSeries2 output = new DataSeries2(valueCount, sumSeriesName);

        for (int position = 2; position < valueCount + 1; position++) {
            double value = output.getValue(position - 1) + 1 / (double) period * (source.getValue(position) - output.getValue(position - 1));
            output.setValue(position, value);
        }

        outcome.addSeries(output);
        return outcome;
    }

    /**
     * Takes the plain average of the period bars ending at each position, for positions period
     * through data.length; the cursor is read for its length only and is not moved. Example with
     * period 3: position 5 gets (s3 + s4 + s5) / 3. A null name falls back to SimpleMovingAverage.
     */
    public static SeriesCollection simpleMovingAverage(SeriesCursor data, DataSeries2 source, int period, String movingAverageSeriesName) {
        SeriesCollection outcome = new SeriesCollection();
        if (movingAverageSeriesName == null || movingAverageSeriesName == "") {
            movingAverageSeriesName = "SimpleMovingAverage";
        }

        int valueCount = data.length;
        DataSeries2 output = new DataSeries2(valueCount, movingAverageSeriesName);

        for (int currentPosition = period, iteration = period; iteration < valueCount + 1; iteration++) {
            double sum = 0.0D;
            for (int _i = currentPosition; _i > currentPosition - period; _i--) {
                sum += source.getValue(_i);
            }
            output.setValue(currentPosition, sum / period);
            currentPosition++;
        }

        outcome.addSeries(output);
        return outcome;
    }

    /**
     * Computes an EMA with smoothing factor 2/(period+1), written from position period+1 on, with
     * earlier positions left unwritten. Each pass first sums the period bars ending at the cursor
     * position by walking back and returning, and the same position ends up holding the EMA.
     * Example with period 3, factor 0.5, bars 2, 4, 6, 8: at position 4 the seed is (2+4+6)/3 = 4
     * and the EMA is 4*0.5 + 8*0.5 = 6.
     */
    public static SeriesCollection exponentialMovingAverage(SeriesCursor data, DataSeries2 source, int period, String movingAverageSeriesName) {
        SeriesCollection outcome = new SeriesCollection();
        if (movingAverageSeriesName == null || movingAverageSeriesName == "") {
            movingAverageSeriesName = "ExponentialMovingAverage";
        }

        int valueCount = data.length;
        DataSeries2 output = new DataSeries2(valueCount, movingAverageSeriesName);

        double smoothingFactor = 2.0 / (double) (period + 1);
        int x1 = period + 1;
        data.setPosition(x1);
        for (int iteration = x1; iteration < valueCount + 1; iteration++) {
            double sum = 0.0D;
            for (int _i = 1; _i < period + 1; _i++) {
                sum += source.getValue(data.position);
                data.moveBack();
            }
            // Returns the cursor to the bar being computed after the backward walk of period
            // steps.
            data.setPosition(data.position + period );
            double currentPrice = source.getValue(data.position);
            output.setValue(data.position,  sum / period);
            data.moveBack();
            // The previous output is read one position back. The first step has none and starts
            // from the simple average of bars 1 to period instead.
            double previousEma = iteration == x1 ? (sum - currentPrice + source.getValue(1)) / period : output.getValue(data.position);
            data.moveForward();
            // Overwrites the plain average stored above, so the next pass reads this EMA as its
            // previous value.
            double ema = previousEma * (1 - smoothingFactor) + currentPrice * smoothingFactor;
            output.setValue(data.position, ema);
            data.moveForward();
        }

        data.setPosition(1);
        outcome.addSeries(output);
        return outcome;
    }

    /**
     * Applies linear weights: the newest bar in the window gets weight period and the oldest gets
     * 1, and the total is divided by period(period+1)/2. Output starts at position period+1.
     * Example with period 3 and bars 10, 20, 30 at positions 2 to 4: position 4 gets (30*3 + 20*2
     * + 10*1) / 6 = 140/6, about 23.33.
     */
    public static SeriesCollection weightedMovingAverage(SeriesCursor data, DataSeries2 source, int period, String movingAverageSeriesName) {
        SeriesCollection outcome = new SeriesCollection();
        if (movingAverageSeriesName == "" || movingAverageSeriesName == null) {
            movingAverageSeriesName = "WeightedMovingAverage";
        }

        int valueCount = data.length;
        DataSeries2 output = new DataSeries2(valueCount, movingAverageSeriesName);
        double weightSum = 0.0D;
        for (int weightIndex = 1; weightIndex < period + 1; weightIndex++) {
            weightSum += weightIndex;
        }

        int firstPosition = period + 1;
        data.setPosition(firstPosition);
        for (int iteration = firstPosition; iteration < valueCount + 1; iteration++) {
            double wma = 0.0D;
            // _i counts down from period while the cursor walks back, pairing the largest weight
            // with the current bar.
            for (int _i = period; _i > 0; _i--) {
                wma += _i * source.getValue(data.position);
                data.moveBack();
            }
            data.setPosition(data.position + period);
            output.setValue(data.position,  (wma / weightSum));
            data.moveForward();
        }

        data.setPosition(1);
        outcome.addSeries(output);
        return outcome;
    }

    /**
     * Copies the Forecast series of a linear regression over period into a new series at every
     * position 1 through cursor.length. The collection checked at the start is newly made and
     * empty, so the regression always runs, and its RSquared, Slope, Intercept and Forecast series
     * are removed afterwards. The returned collection is the regression's, with the new series
     * added. A missing Forecast series gives -1 at each position through
     * SeriesCollection.getValue.
     */
    public static SeriesCollection timeSeriesAverage(SeriesCursor cursor, DataSeries2 source, int period, String movingAverageDataSeriesName) {
        LinearRegression linearRegression = new LinearRegression();
        boolean isTempCollection = false;

        SeriesCollection outcome = new SeriesCollection();
        if (movingAverageDataSeriesName == null || movingAverageDataSeriesName == "") {
            movingAverageDataSeriesName = "TimeSeriesMovingAverage";
        }
        int valueCount = cursor.length;
        DataSeries2 output = new DataSeries2(valueCount, movingAverageDataSeriesName);

        if (outcome.hasSeries("RSquared") == false) {
            outcome = linearRegression.linearRegression(cursor, source, period);
            isTempCollection = true;
        }
        cursor.setPosition(1);
        for (int iteration = cursor.position; iteration < valueCount + 1; iteration++) {
            output.setValue(cursor.position, outcome.getValue("Forecast", cursor.position));
            cursor.moveForward();
        }

        if (isTempCollection == true) {
            if (outcome.hasSeries("RSquared")) {
                outcome.removeSeries("RSquared");
            }
            if (outcome.hasSeries("Slope")) {
                outcome.removeSeries("Slope");
            }
            if (outcome.hasSeries("Intercept")) {
                outcome.removeSeries("Intercept");
            }
            if (outcome.hasSeries("Forecast")) {
                outcome.removeSeries("Forecast");
            }
        }
        cursor.setPosition(1);
        outcome.addSeries(output);
        return outcome;
    }

    /**
     * Computes an average of averages. A first pass writes the mean of periodOffset bars into a
     * temporary MA1 series from position period+1, and a second pass averages periodOffset2 of
     * those values from position period + periodOffset2 on; only the second series is returned.
     * Example with period 4: offsets 2 and 3, MA1 from position 5, output from position 7
     * averaging MA1 at 5, 6 and 7.
     */
    public static SeriesCollection triangularMovingAverage(SeriesCursor data, DataSeries2 source, int period, String movingAverageSeriesName) {
        SeriesCollection outcome = new SeriesCollection();
        if (movingAverageSeriesName == "" || movingAverageSeriesName == null) {
            movingAverageSeriesName = "TriangularMovingAverage";
        }

        int valueCount = data.length;
        DataSeries2 temporaryOutput = new DataSeries2(valueCount, "MA1");
        DataSeries2 output = new DataSeries2(valueCount, movingAverageSeriesName);

        double periodOffset = 0;
        double periodOffset2 = 0;

        // For odd periods the half period is cut down by truncating its decimal text and then
        // raised by one, so both passes use the same length: period 5 gives 2.5, text "2.", value
        // 2.0, then 3.
        if (period % 2 > 0) {
            double t1 = period / 2.0;
            Double boxed = new Double(t1);
            String text = boxed.toString(t1);
            //avoid round
            int dot = text.indexOf(".");
            if (dot != 0) {
                dot += 1;
                text = text.substring(0, dot);
            }
            t1 = Double.valueOf(text).doubleValue();
            t1 += 1;
            periodOffset2 = t1;
            periodOffset = periodOffset2;
        } else {
            // For even periods the first pass spans half the period and the second pass one bar
            // more: period 4 gives 2 and 3.
            periodOffset = period / 2.0D;
            periodOffset2 = periodOffset+1;
        }

        int period1 = period + 1;
        data.setPosition(period1);
        for (int iteration = period1; iteration < (valueCount + 1); iteration++) {
            double ma1 = 0.0D;
            for (int _i = 1; _i < 1 + periodOffset; _i++) {
                ma1 += source.getValue(data.position);
                data.moveBack();
            }
            // Moves the cursor back to the bar being averaged after walking periodOffset steps
            // back.
            data.setPosition(data.position+(int) (periodOffset));
            temporaryOutput.setValue(data.position, (ma1/periodOffset));
            data.moveForward();
        }

        int period2 = period1 + (int) (periodOffset2) - 1;
        data.setPosition(period2);
        for (int iteration = period2; iteration < (valueCount + 1); iteration++) {
            double triangularMovingAverage = 0.0D;
            for (int _i = 1; _i < 1 + periodOffset2; _i++) {
                triangularMovingAverage += temporaryOutput.getValue(data.position);
                data.moveBack();
            }
            data.setPosition(data.position+(int) (periodOffset2));
            output.setValue(data.position, (triangularMovingAverage/periodOffset2));
            data.moveForward();
        }

        data.setPosition(1);
        outcome.addSeries(output);
        return outcome;
    }

    /**
     * Variable average whose step weight is |CMO|/100, taken from a 9-bar Chande momentum value.
     * Flat windows give a CMO of 0, so the average holds its previous value.
     */
    public static SeriesCollection variableMovingAverage(SeriesCursor cursor, DataSeries2 source, String variableMovingAverageSeriesName)
    {
       CompositeFactory family = new CompositeFactory();
       SeriesCollection outcome = new SeriesCollection();
       if (variableMovingAverageSeriesName == null || variableMovingAverageSeriesName == "") {
           variableMovingAverageSeriesName = "VariableMovingAverage";
       }

       int valueCount = cursor.length;
       DataSeries2 output = new DataSeries2(valueCount, variableMovingAverageSeriesName);

       if (outcome.hasSeries("CMO")) {
           outcome.removeSeries("CMO");
       }

       SeriesCollection cmoOutput = new SeriesCollection();
       // The CMO window is fixed at 9 price changes and does not depend on any caller setting.
       int period = 9;
       int valueCount2 = cursor.length;
        DataSeries2 cmo1 = new DataSeries2(valueCount2, "CMO");

        cursor.setPosition(1);

       // Chande momentum over a fixed window, used below as the smoothing ratio
       for (int i = 11; i < valueCount2 + 2; i++)
       {
          // Each pass starts 9 bars back and compares each bar with the one before it, so the pass
          // for i covers bars i-10 through i-1 and stores its CMO at position i-1. The first pass,
          // i = 11, fills position 10 from bars 1 to 10, leaving positions 1 to 9 unwritten.
          cursor.setPosition((i  - period));
          double gains = 0.0D;
          double losses = 0.0D;
          for (int j = 1; j < period + 1; j++)
          {
              cursor.moveBack();
              double value1 = source.getValue(cursor.position);
              cursor.moveForward();
              double value2 = source.getValue(cursor.position);
              if (value2 > value1) {
                  gains += value2 - value1;
              }
              else if (value2 < value1) {
                  losses += value1 - value2;
              }
              cursor.moveForward();
          }

           // Example: gains of 6 and losses of 2 give 100*(6-2)/8 = 50, so the step below weights
           // the new bar by 0.5.
           double cmo = (losses + gains) == 0.0D ? 0.0D : 100.0D * (gains - losses) / (losses + gains);
           cursor.moveBack();
           cmo1.setValue(cursor.position, cmo);
           cursor.moveForward();
       }

       cursor.setPosition(1);
       cmoOutput.addSeries(cmo1);

       cursor.setPosition(2);
       for (int i2 = 2; i2 < valueCount + 1; i2++) {

           cursor.moveBack();
           double result = output.getValue(cursor.position);
           cursor.moveForward();
           double vcmo = cmoOutput.getValue("CMO", cursor.position);


           double alpha = vcmo  / 100.0D;

           // The sign of the CMO is dropped: a previous value of 10, a bar of 20 and a CMO of -50
           // give 10*0.5 + 20*0.5 = 15.
           result = result * (1.0D - Math.abs(alpha)) + source.getValue(cursor.position) * Math.abs(alpha);
           output.setValue(cursor.position, result);
           cursor.moveForward();
       }



       cursor.setPosition(1);
       // Only the average is left in the returned collection; CMO is added to it for the lookups
       // above and removed before returning.
       cmoOutput.addSeries(output);
       cmoOutput.removeSeries("CMO");
       return cmoOutput;
   }

    /**
     * Each position from 2 on blends the previous source bar with the current one, weighting the
     * current bar by RSquared at that position times smoothingConstant, where RSquared comes from
     * a linear regression over period. Example: RSquared 0.8 and constant 0.65 give 0.52, so bars
     * 10 then 20 yield 10*0.48 + 20*0.52 = 15.2. A null name gives VIDYA. As in timeSeriesAverage,
     * the regression always runs on a fresh collection and its four series are dropped before the
     * new one is added.
     */
    public static SeriesCollection adaptiveAverage(SeriesCursor cursor, DataSeries2 source, int period, double smoothingConstant, String vidyaMovingAverageSeriesName)
    {
        int valueCount = 0;
        LinearRegression regression = new LinearRegression();
        SeriesCollection outcome = new SeriesCollection();

        String movingAverageSeriesName = "VIDYA";
        if (vidyaMovingAverageSeriesName != "" && vidyaMovingAverageSeriesName != null) {
            movingAverageSeriesName = vidyaMovingAverageSeriesName;
        }
        valueCount = cursor.length;
        DataSeries2 output = new DataSeries2(valueCount, movingAverageSeriesName);

        boolean isTemporaryOutcome = false;
        if (!outcome.hasSeries("RSquared")) {
            outcome = regression.linearRegression(cursor, source, period);
            isTemporaryOutcome = true;
        }
        cursor.setPosition(2);
        for (int i = 2; i < valueCount + 1; i++) {
            cursor.moveBack();
            double cc = source.getValue(cursor.position);

            cursor.moveForward();
            double alpha = outcome.getValue("RSquared", cursor.position);
            alpha *= smoothingConstant;

            double result = cc * (1 - alpha) + (alpha * source.getValue(cursor.position));
            output.setValue(cursor.position, result);
            cursor.moveForward();
        }

        if (isTemporaryOutcome) {
            if (outcome.hasSeries("RSquared")) {
                outcome.removeSeries("RSquared");
            }
            if (outcome.hasSeries("Slope")) {
                outcome.removeSeries("Slope");
            }
            if (outcome.hasSeries("Intercept")) {
                outcome.removeSeries("Intercept");
            }
            if (outcome.hasSeries("Forecast")) {
                outcome.removeSeries("Forecast");
            }
        }
        cursor.setPosition(1);
        outcome.addSeries(output);
        return outcome;
    }

    /**
     * Codes 1 to 8 choose the simple, exponential, time series, variable, triangular, weighted,
     * adaptive (constant fixed at 0.65) and Wilder averages; the variable average ignores period
     * and Wilder ignores the cursor. Any other code returns null, so callers must check the
     * result.
     */
    public static SeriesCollection movingAverageByType(SeriesCursor cursor, DataSeries2 source, int period, int maType, String movingAverageSeriesName) {

        SeriesCollection result = null;

        switch (maType) {
            case 1:
                result = simpleMovingAverage(cursor, source, period, movingAverageSeriesName);
                break;
            case 2:
                result = exponentialMovingAverage(cursor, source, period, movingAverageSeriesName);
                break;
            case 3:
                result = timeSeriesAverage(cursor, source, period, movingAverageSeriesName);
                break;
            case 4:
                result = variableMovingAverage(cursor, source, movingAverageSeriesName);
                break;
            case 5:
                result = triangularMovingAverage(cursor, source, period, movingAverageSeriesName);
                break;
            case 7:
                result = adaptiveAverage(cursor, source, period, 0.65, movingAverageSeriesName);
                break;
            case 6:
                result = weightedMovingAverage(cursor, source, period, movingAverageSeriesName);
                break;
            case 8:
                result = wilderSmooth(source, period, movingAverageSeriesName);
                break;
        }

        return result;
    }

}
