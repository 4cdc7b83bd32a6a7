/*
 * Builds technical indicators over 1-based DataSeries2 values, each public method returning a new
 * SeriesCollection whose series take the caller's name or fixed labels such as "Aroon Up" or "%K".
 * Most methods first get intermediate series from MovingAverages, PriceFunctions, LinearRegression
 * or the private helpers here, each produced under the scratch name "x" and pulled straight back
 * out, then fill their own output in a loop starting at the first bar their inputs cover. The
 * cursor's length sets how many bars every new series holds and how far every loop reads, so each
 * input must cover at least that many bars. Every method is static and allocates fresh series, so
 * nothing carries over between calls.
 */
package app.chart;

/**
 * Indicators built from the other function collections (moving averages, price functions,
 * linear regression). Series are 1-based; bars before an indicator's first full window stay 0.
 */
public final class CompositeFactory {

    /**
     * Asks for the average under the scratch name "x" and pulls it back out by that same name, so
     * the two strings must stay in step.
     */
    private static DataSeries2 ma(SeriesCursor cursor, DataSeries2 source, int period, int maType) {
        return MovingAverages.movingAverageByType(cursor, source, period, maType, "x").getSeries("x");
    }

    /** Highest of the period values ending at each bar, from bar period on. */
    private static DataSeries2 windowHigh(SeriesCursor cursor, DataSeries2 source, int period) {
        // highestHigh is given period - 1, so callers of this helper and of windowLow pass the
        // full window length.
        return PriceFunctions.highestHigh(cursor, source, period - 1, "x").getSeries("x");
    }

    /** Lowest of the period values ending at each bar, from bar period on. */
    private static DataSeries2 windowLow(SeriesCursor cursor, DataSeries2 source, int period) {
        return PriceFunctions.lowestLow(cursor, source, period - 1, "x").getSeries("x");
    }

    /**
     * Wraps one output series in a fresh collection; multi-output methods such as aroon and
     * elderRayPower start from it and then add their further series in order.
     */
    private static SeriesCollection single(DataSeries2 output) {
        SeriesCollection outcome = new SeriesCollection();
        outcome.addSeries(output);
        return outcome;
    }

    public static SeriesCollection trueRange(SeriesCursor cursor, SeriesCollection hloc, String name) {
        // Delegates unchanged; compositeSeries below computes a high-low-close range inline, and
        // that is the one prettyGoodOscillator and directionalMovementSystem use.
        return Indicators.trueRange(cursor, hloc, name);
    }

    /**
     * Prime number oscillator: percent distance from the value to the nearest prime of its
     * rounded value. For 10: primes 7 and 11, 11 is nearer, so 100 * (11 - 10) / 10 = 10.
     */
    public static SeriesCollection seriesIndicator(SeriesCursor cursor, DataSeries2 source, String name) {
        int count = cursor.length;
        DataSeries2 output = new DataSeries2(count, name);
        for (int i = 1; i < count + 1; i++) {
            double value = source.getValue(i);
            // below starts at the rounded value and above at that value raised to at least 2, so
            // for inputs that round below 2 the downward search never runs and the upward one
            // starts at 2.
            long below = Math.round(value), above = Math.max(below, 2);
            // The loop stops at 2 whether or not isPrime accepts it, so below never goes lower;
            // the choice after the searches uses below only when it is at least 2.
            while (below > 2 && !PriceFunctions.isPrime(below)) {
                below--;
            }
            // This upward search has no bound and ends at the first value isPrime accepts.
            while (!PriceFunctions.isPrime(above)) {
                above++;
            }
            // A tie goes to the lower candidate: for 9 the walks reach 7 and 11, both 2 away, so
            // prime is 7 and the output is 100 * (7 - 9) / 9 ≈ -22.2.
            double prime = (below >= 2 && value - below <= above - value) ? below : above;
            // A zero value gives 0 instead of dividing by zero.
            output.setValue(i, value == 0 ? 0 : 100.0 * (prime - value) / value);
        }
        return single(output);
    }

    /**
     * True range combining high, low and the previous close: the largest of high - low,
     * |high - previous close| and |low - previous close|. Bar 1 has no previous close.
     */
    public static SeriesCollection compositeSeries(SeriesCursor cursor, SeriesCollection hloc, String name) {
        int count = cursor.length;
        DataSeries2 high = hloc.getSeries("High"), low = hloc.getSeries("Low"), close = hloc.getSeries("Close");
        DataSeries2 output = new DataSeries2(count, name);
        for (int i = 1; i < count + 1; i++) {
            // Bar 1 keeps plain high - low because there is no earlier close to compare with.
            double range = high.getValue(i) - low.getValue(i);
            if (i > 1) {
                double previous = close.getValue(i - 1);
                // Example: high 12, low 10 and previous close 8 give max(2, 4, 2) = 4, so a gap
                // below the bar widens the range.
                range = Math.max(range, Math.max(Math.abs(high.getValue(i) - previous), Math.abs(low.getValue(i) - previous)));
            }
            output.setValue(i, range);
        }
        return single(output);
    }

    /**
     * Coppock curve: a 10-bar weighted average of the sum of the 14- and 11-bar rates of change.
     * The first value is at bar 24, the first bar with ten sums.
     */
    public static SeriesCollection momentum(SeriesCursor cursor, DataSeries2 source, String name) {
        int count = cursor.length;
        DataSeries2 roc14 = PriceFunctions.priceRoc(cursor, source, 14, "x").getSeries("x");
        DataSeries2 roc11 = PriceFunctions.priceRoc(cursor, source, 11, "x").getSeries("x");
        DataSeries2 sum = new DataSeries2(count, "x");
        // Bars 1 to 14 of the sum stay 0; the sum starts at bar 15, the first bar at which the
        // 14-bar rate can look back 14 bars to bar 1.
        for (int i = 15; i < count + 1; i++) {
            sum.setValue(i, roc14.getValue(i) + roc11.getValue(i));
        }
        DataSeries2 wma = MovingAverages.weightedMovingAverage(cursor, sum, 10, "x").getSeries("x");
        DataSeries2 output = new DataSeries2(count, name);
        // A 10-bar window ending at bar 24 covers bars 15 to 24, the first made only of filled
        // sums (15 + 10 - 1 = 24); earlier weighted averages are dropped and those bars stay 0.
        for (int i = 24; i < count + 1; i++) {
            output.setValue(i, wma.getValue(i));
        }
        return single(output);
    }

    /** Momentum oscillator: 100 * value / value period bars earlier, from bar period + 1. */
    public static SeriesCollection momentumOscillator(SeriesCursor cursor, DataSeries2 source, int period, String name) {
        int count = cursor.length;
        DataSeries2 output = new DataSeries2(count, name);
        // Starting at period + 1 keeps i - period at bar 1 or later. Example: 110 now and 100
        // period bars back gives 110; values above 100 mean a rise.
        for (int i = period + 1; i < count + 1; i++) {
            output.setValue(i, 100.0 * source.getValue(i) / source.getValue(i - period));
        }
        return single(output);
    }

    /** TRIX: one-bar percent change of a triple exponential average. */
    public static SeriesCollection trix(SeriesCursor cursor, DataSeries2 source, int period, String name) {
        int count = cursor.length;
        DataSeries2 ema = source;
        // Each pass smooths the previous pass's result rather than the source, which is what makes
        // the average triple.
        for (int pass = 0; pass < 3; pass++) {
            ema = MovingAverages.exponentialMovingAverage(cursor, ema, period, "x").getSeries("x");
        }
        DataSeries2 output = new DataSeries2(count, name);
        // Starts at bar 2 so a previous bar exists; a zero previous average, as on bars before the
        // smoothing begins, gives 0 instead of a division. Example: 100 then 101 gives 1.
        for (int i = 2; i < count + 1; i++) {
            double previous = ema.getValue(i - 1);
            output.setValue(i, previous == 0 ? 0 : 100.0 * (ema.getValue(i) - previous) / previous);
        }
        return single(output);
    }

    /** Price oscillator: percent difference of the short-cycle average from the long-cycle one. */
    public static SeriesCollection priceOscillator(SeriesCursor cursor, DataSeries2 source, int shortCycle, int longCycle, int maType, String name) {
        int count = cursor.length;
        DataSeries2 fast = ma(cursor, source, shortCycle, maType);
        DataSeries2 slow = ma(cursor, source, longCycle, maType);
        DataSeries2 output = new DataSeries2(count, name);
        // Output starts at the longer cycle, whichever argument holds it. Example: fast 105 and
        // slow 100 give 5.
        for (int i = Math.max(shortCycle, longCycle); i < count + 1; i++) {
            output.setValue(i, 100.0 * (fast.getValue(i) - slow.getValue(i)) / slow.getValue(i));
        }
        return single(output);
    }

    /**
     * Volume oscillator: short-term minus long-term simple average, in points (sides 1) or as a
     * percent of the long-term average (sides 2).
     */
    public static SeriesCollection volumeOscillator(SeriesCursor cursor, DataSeries2 source, int shortTerm, int longTerm, int sides, String name) {
        int count = cursor.length;
        DataSeries2 fast = MovingAverages.simpleMovingAverage(cursor, source, shortTerm, "x").getSeries("x");
        DataSeries2 slow = MovingAverages.simpleMovingAverage(cursor, source, longTerm, "x").getSeries("x");
        DataSeries2 output = new DataSeries2(count, name);
        // Output starts at longTerm, the first full window of the long average.
        for (int i = longTerm; i < count + 1; i++) {
            double difference = fast.getValue(i) - slow.getValue(i);
            // Any sides value other than 2 yields points. Example: averages 120 and 100 give 20
            // points, or 20 percent with sides 2.
            output.setValue(i, sides == 2 ? 100.0 * difference / slow.getValue(i) : difference);
        }
        return single(output);
    }

    /**
     * Vertical horizontal filter: (highest - lowest) of the last period values divided by the sum
     * of the period absolute one-bar changes ending at the bar.
     */
    public static SeriesCollection verticalHorizontalFilter(SeriesCursor cursor, DataSeries2 source, int period, String name) {
        int count = cursor.length;
        DataSeries2 highest = windowHigh(cursor, source, period), lowest = windowLow(cursor, source, period);
        DataSeries2 output = new DataSeries2(count, name);
        // Starting at period + 1 means the earliest change, at j = i - period + 1, reads bar i -
        // period, which is at least 1.
        for (int i = period + 1; i < count + 1; i++) {
            double path = 0;
            for (int j = i - period + 1; j < i + 1; j++) {
                path += Math.abs(source.getValue(j) - source.getValue(j - 1));
            }
            // A flat stretch has no path and gives 0. Example with period 3 and values 1, 2, 3, 4
            // at bar 4: path 1 + 1 + 1 = 3, window high 4 and low 2, so the output is 2 / 3 ≈
            // 0.67.
            output.setValue(i, path == 0 ? 0 : (highest.getValue(i) - lowest.getValue(i)) / path);
        }
        return single(output);
    }

    /**
     * Detrended price oscillator: the value minus the period average taken period / 2 + 1 bars
     * back.
     */
    public static SeriesCollection detrendedPriceOscillator(SeriesCursor cursor, DataSeries2 source, int period, int maType, String name) {
        int count = cursor.length;
        // Integer division: period 20 and period 21 both give a shift of 11.
        int shift = period / 2 + 1;
        DataSeries2 average = ma(cursor, source, period, maType);
        DataSeries2 output = new DataSeries2(count, name);
        // Starting at period + shift means the average is read at bar period or later, its first
        // full window; with period 20 the output starts at bar 31.
        for (int i = period + shift; i < count + 1; i++) {
            output.setValue(i, source.getValue(i) - average.getValue(i - shift));
        }
        return single(output);
    }

    /**
     * Chande momentum oscillator: 100 * (gains - losses) / (gains + losses) over the last period
     * one-bar changes.
     */
    public static SeriesCollection chandeMomentumOscillator(SeriesCursor cursor, DataSeries2 source, int period, String name) {
        int count = cursor.length;
        DataSeries2 output = new DataSeries2(count, name);
        // Starting at period + 1 keeps j - 1 at bar 1 or later for the earliest change.
        for (int i = period + 1; i < count + 1; i++) {
            double gains = 0, losses = 0;
            for (int j = i - period + 1; j < i + 1; j++) {
                double change = source.getValue(j) - source.getValue(j - 1);
                // Unchanged bars fall to the else branch but add 0 to losses.
                if (change > 0) {
                    gains += change;
                } else {
                    losses -= change;
                }
            }
            // The result lies between -100 and 100, and a flat window gives 0. Example: changes
            // +2, -1 and +3 give gains 5 and losses 1, so 100 * 4 / 6 ≈ 66.7.
            output.setValue(i, gains + losses == 0 ? 0 : 100.0 * (gains - losses) / (gains + losses));
        }
        return single(output);
    }

    /** Chande forecast oscillator: percent distance of the value from its regression forecast. */
    public static SeriesCollection chandeForecastOscillator(SeriesCursor cursor, DataSeries2 source, int period, String name) {
        int count = cursor.length;
        // Only the regression's "Forecast" series is read, so this name must match what
        // linearRegression produces.
        DataSeries2 forecast = LinearRegression.linearRegression(cursor, source, period).getSeries("Forecast");
        DataSeries2 output = new DataSeries2(count, name);
        for (int i = period + 1; i < count + 1; i++) {
            // Example: value 50 and forecast 48 give 100 * 2 / 50 = 4; a positive result means the
            // value sits above its forecast.
            output.setValue(i, 100.0 * (source.getValue(i) - forecast.getValue(i)) / source.getValue(i));
        }
        return single(output);
    }

    /**
     * Center of gravity: -sum((j + 1) * value[i - j]) / sum(value[i - j]) for j from 0 to
     * period - 1.
     */
    public static SeriesCollection centerOfGravity(SeriesCursor cursor, DataSeries2 source, int period, String name) {
        int count = cursor.length;
        DataSeries2 output = new DataSeries2(count, name);
        // Starting at period keeps i - j at bar 1 or later for j up to period - 1.
        for (int i = period; i < count + 1; i++) {
            double weighted = 0, sum = 0;
            for (int j = 0; j < period; j++) {
                // The newest bar gets weight 1 and the oldest weight period.
                weighted += (j + 1) * source.getValue(i - j);
                sum += source.getValue(i - j);
            }
            // With positive inputs the minus sign makes every result negative. Example: period 3
            // with values 1, 2, 3 oldest to newest gives weighted 3 + 4 + 3 = 10 and sum 6, so
            // -1.67.
            output.setValue(i, sum == 0 ? 0 : -weighted / sum);
        }
        return single(output);
    }

    /**
     * Rainbow oscillator: levels 2-bar averages, each of the one before, then 100 * (value -
     * their mean) / (highest - lowest value over the last levels bars).
     */
    public static SeriesCollection rainbowOscillator(SeriesCursor cursor, DataSeries2 source, int levels, int maType, String name) {
        int count = cursor.length;
        DataSeries2[] averages = new DataSeries2[levels];
        DataSeries2 previous = source;
        for (int level = 0; level < levels; level++) {
            // Each level averages the previous level, not the source, so level n smooths the
            // source n times; the chained assignment both stores the level and feeds the next
            // pass.
            previous = averages[level] = ma(cursor, previous, 2, maType);
        }
        // The window range comes from the source itself over levels bars, not from the averages.
        DataSeries2 highest = windowHigh(cursor, source, levels), lowest = windowLow(cursor, source, levels);
        DataSeries2 output = new DataSeries2(count, name);
        // Example: levels 3, value 10, level mean 9 and window range 4 give 100 * (10 - 9) / 4 =
        // 25.
        for (int i = levels + 1; i < count + 1; i++) {
            double mean = 0, range = highest.getValue(i) - lowest.getValue(i);
            for (DataSeries2 average : averages) {
                mean += average.getValue(i) / levels;
            }
            output.setValue(i, range == 0 ? 0 : 100.0 * (source.getValue(i) - mean) / range);
        }
        return single(output);
    }

    /**
     * Aroon: up and down are 100 * (period - bars since the highest high / lowest low of the last
     * period + 1 bars) / period; the oscillator is up - down.
     */
    public static SeriesCollection aroon(SeriesCursor cursor, SeriesCollection hloc, int period) {
        int count = cursor.length;
        DataSeries2 high = hloc.getSeries("High"), low = hloc.getSeries("Low");
        DataSeries2 up = new DataSeries2(count, "Aroon Up");
        DataSeries2 down = new DataSeries2(count, "Aroon Down");
        DataSeries2 oscillator = new DataSeries2(count, "Aroon Oscillator");
        // Starting at period + 1 keeps the scan's oldest bar, i - period, at bar 1 or later.
        for (int i = period + 1; i < count + 1; i++) {
            int highest = i, lowest = i;
            // The scan covers the period bars before i plus i itself, newest first; strict
            // comparisons keep the newer bar on ties, so a repeated extreme counts as recent.
            for (int j = i - 1; j > i - period - 1; j--) {
                if (high.getValue(j) > high.getValue(highest)) {
                    highest = j;
                }
                if (low.getValue(j) < low.getValue(lowest)) {
                    lowest = j;
                }
            }
            // The newest window bar scores 100 and the oldest 0. Example: period 14 with the high
            // 4 bars back gives 100 * 10 / 14 ≈ 71.4.
            up.setValue(i, 100.0 * (period - (i - highest)) / period);
            down.setValue(i, 100.0 * (period - (i - lowest)) / period);
            oscillator.setValue(i, up.getValue(i) - down.getValue(i));
        }
        SeriesCollection outcome = single(up);
        outcome.addSeries(down);
        outcome.addSeries(oscillator);
        return outcome;
    }

    private static DataSeries2 ema(SeriesCursor cursor, DataSeries2 source, int period) {
        return MovingAverages.exponentialMovingAverage(cursor, source, period, "x").getSeries("x");
    }

    /** MACD line: short-cycle EMA minus long-cycle EMA, from the bar after the longer cycle. */
    private static DataSeries2 macdLine(SeriesCursor cursor, DataSeries2 source, int longCycle, int shortCycle, String name) {
        // The parameter order is long cycle before short, and every caller here passes them that
        // way.
        int count = cursor.length;
        DataSeries2 fast = ema(cursor, source, shortCycle), slow = ema(cursor, source, longCycle);
        DataSeries2 output = new DataSeries2(count, name);
        // Output starts one bar after the longer cycle, a bar later than the MACD that
        // schaffTrendCycle builds for itself.
        for (int i = Math.max(longCycle, shortCycle) + 1; i < count + 1; i++) {
            output.setValue(i, fast.getValue(i) - slow.getValue(i));
        }
        return output;
    }

    /** Stochastic %K of source over the last period bars; a flat window keeps the previous value. */
    private static DataSeries2 stochastic(SeriesCursor cursor, DataSeries2 high, DataSeries2 low, DataSeries2 source, int first, int period) {
        // high, low and source may be one and the same series, as schaffTrendCycle passes; the
        // window extremes then come from that single series.
        DataSeries2 highest = windowHigh(cursor, high, period), lowest = windowLow(cursor, low, period);
        DataSeries2 output = new DataSeries2(cursor.length, "x");
        // first + period - 1 is the last bar of the first full window counted from first. Example:
        // first 1 and period 14 give bar 14.
        for (int i = first + period - 1; i < cursor.length + 1; i++) {
            double range = highest.getValue(i) - lowest.getValue(i);
            // Example: window high 12, low 8 and value 11 give 100 * 3 / 4 = 75.
            output.setValue(i, range == 0 ? output.getValue(i - 1) : 100.0 * (source.getValue(i) - lowest.getValue(i)) / range);
        }
        return output;
    }

    /** MACD and its signal line, the signal being a maType average of the MACD line. */
    public static SeriesCollection movingAverageConvergenceDivergence(SeriesCursor cursor, DataSeries2 source, int signalPeriod, int longCycle, int shortCycle, int maType, String name) {
        DataSeries2 macd = macdLine(cursor, source, longCycle, shortCycle, name);
        SeriesCollection outcome = single(macd);
        // The signal is requested and extracted under name + "Signal", so both strings must match.
        outcome.addSeries(MovingAverages.movingAverageByType(cursor, macd, signalPeriod, maType, name + "Signal").getSeries(name + "Signal"));
        return outcome;
    }

    /** MACD histogram: MACD of the close minus its signalPeriod EMA. */
    public static SeriesCollection macdHistogram(SeriesCursor cursor, SeriesCollection hloc, int signalPeriod, int longCycle, int shortCycle, String name) {
        int count = cursor.length;
        DataSeries2 macd = macdLine(cursor, hloc.getSeries("Close"), longCycle, shortCycle, "x");
        // Unlike movingAverageConvergenceDivergence, the signal here is always an EMA and only the
        // difference is returned.
        DataSeries2 signal = ema(cursor, macd, signalPeriod);
        DataSeries2 output = new DataSeries2(count, name);
        // Runs over every bar; where both inputs are still 0 the histogram is 0.
        for (int i = 1; i < count + 1; i++) {
            output.setValue(i, macd.getValue(i) - signal.getValue(i));
        }
        return single(output);
    }

    /**
     * Stochastic oscillator: fast %K = 100 * (close - lowest low) / (highest high - lowest low)
     * over kPeriod bars, %K its kSlowing average and %D the dPeriod average of %K.
     */
    public static SeriesCollection stochasticOscillator(SeriesCursor cursor, SeriesCollection hloc, int kPeriod, int kSlowing, int dPeriod, int maType) {
        DataSeries2 fast = stochastic(cursor, hloc.getSeries("High"), hloc.getSeries("Low"), hloc.getSeries("Close"), 1, kPeriod);
        // first is 1, so fast %K starts at bar kPeriod; both averages use the same maType, and %D
        // smooths %K, not the fast series.
        DataSeries2 k = MovingAverages.movingAverageByType(cursor, fast, kSlowing, maType, "%K").getSeries("%K");
        SeriesCollection outcome = single(k);
        outcome.addSeries(MovingAverages.movingAverageByType(cursor, k, dPeriod, maType, "%D").getSeries("%D"));
        return outcome;
    }

    /** Williams %R: -100 * (highest high - close) / (highest high - lowest low) over period bars. */
    public static SeriesCollection williamsPercentR(SeriesCursor cursor, SeriesCollection hloc, int period, String name) {
        DataSeries2 k = stochastic(cursor, hloc.getSeries("High"), hloc.getSeries("Low"), hloc.getSeries("Close"), 1, period);
        DataSeries2 output = new DataSeries2(cursor.length, name);
        // Starts at period, the stochastic's first computed bar when first is 1.
        for (int i = period; i < cursor.length + 1; i++) {
            // Subtracting 100 maps the 0 to 100 range onto -100 to 0: with high 12, low 8 and
            // close 11, %K 75 becomes -25, the same as -100 * (12 - 11) / 4.
            output.setValue(i, k.getValue(i) - 100);
        }
        return single(output);
    }

    /**
     * Williams accumulation/distribution: running sum of close - min(low, previous close) on up
     * closes and close - max(high, previous close) on down closes.
     */
    public static SeriesCollection williamsAccumulationDistribution(SeriesCursor cursor, SeriesCollection hloc, String name) {
        int count = cursor.length;
        DataSeries2 high = hloc.getSeries("High"), low = hloc.getSeries("Low"), close = hloc.getSeries("Close");
        DataSeries2 output = new DataSeries2(count, name);
        // Bar 1 stays 0 and the running total builds from it; an unchanged close adds nothing.
        for (int i = 2; i < count + 1; i++) {
            double previous = close.getValue(i - 1), today = close.getValue(i), move = 0;
            if (today > previous) {
                // Example: previous close 10, close 11 and low 10.5 add 11 - min(10.5, 10) = 1.
                move = today - Math.min(low.getValue(i), previous);
            } else if (today < previous) {
                move = today - Math.max(high.getValue(i), previous);
            }
            output.setValue(i, output.getValue(i - 1) + move);
        }
        return single(output);
    }

    /**
     * Ultimate oscillator: buying pressure close - min(low, previous close) over true range
     * max(high, previous close) - min(low, previous close), summed over each cycle, weighted
     * 4, 2, 1: 100 * (4 * A1 + 2 * A2 + A3) / 7.
     */
    public static SeriesCollection ultimateOscillator(SeriesCursor cursor, SeriesCollection hloc, int cycle1, int cycle2, int cycle3, String name) {
        int count = cursor.length;
        DataSeries2 high = hloc.getSeries("High"), low = hloc.getSeries("Low"), close = hloc.getSeries("Close");
        int[] cycles = {cycle1, cycle2, cycle3};
        double[] weights = {4, 2, 1};
        DataSeries2 output = new DataSeries2(count, name);
        // Starting after the longest cycle keeps j - 1 at bar 1 or later for every cycle's oldest
        // bar.
        for (int i = Math.max(cycle1, Math.max(cycle2, cycle3)) + 1; i < count + 1; i++) {
            double value = 0;
            for (int c = 0; c < 3; c++) {
                double pressure = 0, range = 0;
                for (int j = i - cycles[c] + 1; j < i + 1; j++) {
                    double floor = Math.min(low.getValue(j), close.getValue(j - 1));
                    pressure += close.getValue(j) - floor;
                    range += Math.max(high.getValue(j), close.getValue(j - 1)) - floor;
                }
                // A cycle with zero range adds nothing. The weights sum to 7: ratios 0.5, 0.6 and
                // 0.7 give 100 * (2 + 1.2 + 0.7) / 7 ≈ 55.7.
                value += range == 0 ? 0 : weights[c] * pressure / range;
            }
            output.setValue(i, 100.0 * value / 7);
        }
        return single(output);
    }

    /** Elder ray: bull power = high - average close, bear power = low - average close. */
    public static SeriesCollection elderRayPower(SeriesCursor cursor, SeriesCollection hloc, int period, int maType) {
        int count = cursor.length;
        DataSeries2 average = ma(cursor, hloc.getSeries("Close"), period, maType);
        DataSeries2 bull = new DataSeries2(count, "Bull Power"), bear = new DataSeries2(count, "Bear Power");
        // Example: high 52, low 47 and average close 50 give bull power 2 and bear power -3.
        for (int i = period + 1; i < count + 1; i++) {
            bull.setValue(i, hloc.getSeries("High").getValue(i) - average.getValue(i));
            bear.setValue(i, hloc.getSeries("Low").getValue(i) - average.getValue(i));
        }
        SeriesCollection outcome = single(bull);
        outcome.addSeries(bear);
        return outcome;
    }

    /**
     * Chaikin volatility: percent change, over rateOfChange bars, of the period average of
     * high - low.
     */
    public static SeriesCollection chaikinVolatility(SeriesCursor cursor, SeriesCollection hloc, int period, int rateOfChange, int maType, String name) {
        int count = cursor.length;
        // Each bar's high - low is taken first and then averaged over period.
        DataSeries2 range = PriceFunctions.highMinusLow(cursor, hloc, "x").getSeries("x");
        DataSeries2 average = ma(cursor, range, period, maType);
        DataSeries2 output = new DataSeries2(count, name);
        // The first bar leaves i - rateOfChange at period + 1. Example: average range 2.0 now and
        // 1.6 rateOfChange bars earlier give 100 * 0.4 / 1.6 = 25.
        for (int i = period + rateOfChange + 1; i < count + 1; i++) {
            double before = average.getValue(i - rateOfChange);
            output.setValue(i, 100.0 * (average.getValue(i) - before) / before);
        }
        return single(output);
    }

    /** Pretty good oscillator: (close - its period SMA) / period EMA of the true range. */
    public static SeriesCollection prettyGoodOscillator(SeriesCursor cursor, SeriesCollection hloc, int period, String name) {
        int count = cursor.length;
        DataSeries2 close = hloc.getSeries("Close");
        DataSeries2 average = MovingAverages.simpleMovingAverage(cursor, close, period, "x").getSeries("x");
        // The divisor is an EMA of compositeSeries, the range that takes the previous close into
        // account.
        DataSeries2 range = ema(cursor, compositeSeries(cursor, hloc, "x").getSeries("x"), period);
        DataSeries2 output = new DataSeries2(count, name);
        for (int i = period + 1; i < count + 1; i++) {
            // Example: close 105, average 100 and smoothed range 2.5 give 2.
            output.setValue(i, (close.getValue(i) - average.getValue(i)) / range.getValue(i));
        }
        return single(output);
    }

    /**
     * Fractal chaos oscillator: 1 at the bar confirming an up fractal (a high above the two highs
     * on each side, two bars back), -1 at one confirming a down fractal, else 0.
     */
    public static SeriesCollection fractalChaosOscillator(SeriesCursor cursor, SeriesCollection hloc, String name) {
        int count = cursor.length;
        DataSeries2 high = hloc.getSeries("High"), low = hloc.getSeries("Low");
        DataSeries2 output = new DataSeries2(count, name);
        // Starting at bar 5 keeps the five-bar window i - 4 to i at bar 1 or later; its middle
        // bar, i - 2, is the candidate.
        for (int i = 5; i < count + 1; i++) {
            boolean up = true, down = true;
            for (int j = i - 4; j < i + 1; j++) {
                // Comparisons are strict, so a neighbor equal to the middle bar rules the fractal
                // out. Example: highs 1, 2, 5, 3, 2 form an up fractal and bar i gets 1.
                up &= j == i - 2 || high.getValue(j) < high.getValue(i - 2);
                down &= j == i - 2 || low.getValue(j) > low.getValue(i - 2);
            }
            // A bar that is both an up and a down fractal gives 1 - 1 = 0.
            output.setValue(i, (up ? 1 : 0) - (down ? 1 : 0));
        }
        return single(output);
    }

    /**
     * Schaff trend cycle: a period stochastic of the MACD line (maType averages), smoothed by
     * half, then a period stochastic of that, smoothed by half again.
     */
    public static SeriesCollection schaffTrendCycle(SeriesCursor cursor, SeriesCollection hloc, int period, int shortCycle, int longCycle, int maType, String name) {
        int count = cursor.length;
        DataSeries2 close = hloc.getSeries("Close");
        DataSeries2 fast = ma(cursor, close, shortCycle, maType), slow = ma(cursor, close, longCycle, maType);
        DataSeries2 macd = new DataSeries2(count, "x");
        // This MACD starts at longCycle itself, a bar earlier than macdLine's, and uses maType
        // averages instead of EMAs.
        for (int i = longCycle; i < count + 1; i++) {
            macd.setValue(i, fast.getValue(i) - slow.getValue(i));
        }
        DataSeries2 output = macd;
        for (int pass = 0; pass < 2; pass++) {
            // Pass 1 starts its window at longCycle, the first MACD bar; pass 2 starts at
            // longCycle + period - 1, the first bar pass 1 filled.
            int first = longCycle + pass * (period - 1);
            // The stochastic has to read the current output before the next statement replaces it
            // with a fresh series; the one series serves as high, low and value.
            DataSeries2 k = stochastic(cursor, output, output, output, first, period);
            output = new DataSeries2(count, name);
            for (int i = first + period - 1; i < count + 1; i++) {
                // The first bar seeds with the raw stochastic, and later bars move halfway toward
                // it. Example: previous 40 and stochastic 80 give 60.
                double previous = i == first + period - 1 ? k.getValue(i) : output.getValue(i - 1);
                output.setValue(i, previous + 0.5 * (k.getValue(i) - previous));
            }
        }
        return single(output);
    }

    /**
     * Directional movement: +DM, -DM and true range summed the Wilder way over period, DI+ and
     * DI- = 100 * DM / TR, ADX the Wilder average of DX = 100 * |DI+ - DI-| / (DI+ + DI-).
     */
    public static SeriesCollection directionalMovementSystem(SeriesCursor cursor, SeriesCollection hloc, int period) {
        int count = cursor.length;
        DataSeries2 high = hloc.getSeries("High"), low = hloc.getSeries("Low");
        DataSeries2 range = compositeSeries(cursor, hloc, "x").getSeries("x");
        DataSeries2 adx = new DataSeries2(count, "ADX"), plus = new DataSeries2(count, "DI+"), minus = new DataSeries2(count, "DI-");
        double plusSum = 0, minusSum = 0, rangeSum = 0, dxSum = 0;
        for (int i = 2; i < count + 1; i++) {
            // up is the rise in the high and down the fall in the low.
            double up = high.getValue(i) - high.getValue(i - 1), down = low.getValue(i - 1) - low.getValue(i);
            // For bars 2 to period + 1 keep is 1, so the first period values are summed plainly;
            // after that each sum keeps 1 - 1/period of itself before the new value is added,
            // 13/14 for period 14.
            double keep = i > period + 1 ? 1 - 1.0 / period : 1;
            // Only the larger of the two moves counts, and only when positive; equal moves count
            // for neither.
            plusSum = plusSum * keep + (up > down && up > 0 ? up : 0);
            minusSum = minusSum * keep + (down > up && down > 0 ? down : 0);
            rangeSum = rangeSum * keep + range.getValue(i);
            // The directional indices start at bar period + 1, the first bar whose sums hold
            // period values; a zero range sum leaves that bar at 0.
            if (i > period && rangeSum != 0) {
                plus.setValue(i, 100.0 * plusSum / rangeSum);
                minus.setValue(i, 100.0 * minusSum / rangeSum);
                double total = plus.getValue(i) + minus.getValue(i);
                double dx = total == 0 ? 0 : 100.0 * Math.abs(plus.getValue(i) - minus.getValue(i)) / total;
                // DX from bar period + 1 to 2 * period - 1 is summed, the DX at 2 * period
                // completes period values for the first ADX, and later bars use Wilder smoothing.
                // Example: period 14 gives the first ADX at bar 28; DI+ 30 and DI- 10 give DX 100
                // * 20 / 40 = 50.
                if (i < 2 * period) {
                    dxSum += dx;
                } else if (i == 2 * period) {
                    adx.setValue(i, (dxSum + dx) / period);
                } else {
                    adx.setValue(i, (adx.getValue(i - 1) * (period - 1) + dx) / period);
                }
            }
        }
        SeriesCollection outcome = single(adx);
        outcome.addSeries(plus);
        outcome.addSeries(minus);
        return outcome;
    }

    /**
     * Ehlers Fisher transform of the median price over period, with the previous bar's value as
     * the trigger line.
     */
    public static SeriesCollection ehlerFisherTransform(SeriesCursor cursor, SeriesCollection hloc, int period, String name) {
        int count = cursor.length;
        DataSeries2 median = PriceFunctions.medianPrice(cursor, hloc, "x").getSeries("x");
        DataSeries2 fisher = new DataSeries2(count, name), trigger = new DataSeries2(count, name + "Trigger");
        DataSeries2 highest = windowHigh(cursor, median, period), lowest = windowLow(cursor, median, period);
        double value = 0;
        // Starts at period, the first bar with a full median window.
        for (int i = period; i < count + 1; i++) {
            double range = highest.getValue(i) - lowest.getValue(i);
            // position is the median's place in its window shifted to -0.5 to 0.5; a flat window
            // counts as the middle.
            double position = range == 0 ? 0 : (median.getValue(i) - lowest.getValue(i)) / range - 0.5;
            // value blends in the previous bar's value and is clamped to ±0.999 so the log's
            // argument stays positive and finite. Example: position 0.5 with value 0 gives 0.33,
            // and fisher 0.5 * ln(1.33 / 0.67) ≈ 0.343 plus half the previous fisher.
            value = Math.max(-0.999, Math.min(0.999, 0.66 * position + 0.67 * value));
            // The trigger is written before fisher is updated, so it holds the previous bar's
            // fisher.
            trigger.setValue(i, fisher.getValue(i - 1));
            fisher.setValue(i, 0.5 * Math.log((1 + value) / (1 - value)) + 0.5 * fisher.getValue(i - 1));
        }
        SeriesCollection outcome = single(fisher);
        outcome.addSeries(trigger);
        return outcome;
    }

    /**
     * Parabolic SAR, starting long at bar 1's low: the stop moves by the acceleration factor
     * toward the extreme point, the factor grows by minAF at each new extreme up to maxAF, and
     * the trend turns when price crosses the stop.
     */
    public static SeriesCollection parabolicSar(SeriesCursor cursor, DataSeries2 high, DataSeries2 low, float minAF, float maxAF, String name) {
        int count = cursor.length;
        DataSeries2 output = new DataSeries2(count, name);
        boolean isLong = true;
        // Bar 1 only seeds the state and its output stays 0; the first stop is computed for bar 2.
        double sar = low.getValue(1), extreme = high.getValue(1), factor = minAF;
        for (int i = 2; i < count + 1; i++) {
            // Example: stop 10, extreme 12 and factor 0.02 move the stop to 10.04.
            sar += factor * (extreme - sar);
            // Bar 2 has only one earlier bar, so back falls back to bar 1 and that bar is used
            // twice.
            int back = Math.max(1, i - 2);
            if (isLong) {
                // A long stop may not rise above the lows of the two previous bars; a short stop
                // may not fall below their highs.
                sar = Math.min(sar, Math.min(low.getValue(i - 1), low.getValue(back)));
            } else {
                sar = Math.max(sar, Math.max(high.getValue(i - 1), high.getValue(back)));
            }
            // On a cross the trend flips, the stop jumps to the old extreme, the extreme restarts
            // at this bar's high or low for the new direction, and the factor resets to minAF.
            if (isLong ? low.getValue(i) < sar : high.getValue(i) > sar) {
                isLong = !isLong;
                sar = extreme;
                extreme = isLong ? high.getValue(i) : low.getValue(i);
                factor = minAF;
            } else if (isLong ? high.getValue(i) > extreme : low.getValue(i) < extreme) {
                extreme = isLong ? high.getValue(i) : low.getValue(i);
                factor = Math.min(factor + minAF, maxAF);
            }
            output.setValue(i, sar);
        }
        return single(output);
    }
}
