package app.chart;

/**
 * Indicators built from the other function collections (moving averages, price functions,
 * linear regression). Series are 1-based; bars before an indicator's first full window stay 0.
 */
public final class CompositeFactory {

    private static DataSeries2 ma(SeriesCursor cursor, DataSeries2 source, int period, int maType) {
        return MovingAverages.movingAverageByType(cursor, source, period, maType, "x").getSeries("x");
    }

    private static SeriesCollection single(DataSeries2 output) {
        SeriesCollection outcome = new SeriesCollection();
        outcome.addSeries(output);
        return outcome;
    }

    public static SeriesCollection trueRange(SeriesCursor cursor, SeriesCollection hloc, String name) {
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
            long below = Math.round(value), above = below;
            while (below > 2 && !PriceFunctions.isPrime(below)) {
                below--;
            }
            while (!PriceFunctions.isPrime(above)) {
                above++;
            }
            double prime = (value - below <= above - value) ? below : above;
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
            double range = high.getValue(i) - low.getValue(i);
            if (i > 1) {
                double previous = close.getValue(i - 1);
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
        for (int i = 15; i < count + 1; i++) {
            sum.setValue(i, roc14.getValue(i) + roc11.getValue(i));
        }
        DataSeries2 wma = MovingAverages.weightedMovingAverage(cursor, sum, 10, "x").getSeries("x");
        DataSeries2 output = new DataSeries2(count, name);
        for (int i = 24; i < count + 1; i++) {
            output.setValue(i, wma.getValue(i));
        }
        return single(output);
    }

    /** Momentum oscillator: 100 * value / value period bars earlier, from bar period + 1. */
    public static SeriesCollection momentumOscillator(SeriesCursor cursor, DataSeries2 source, int period, String name) {
        int count = cursor.length;
        DataSeries2 output = new DataSeries2(count, name);
        for (int i = period + 1; i < count + 1; i++) {
            output.setValue(i, 100.0 * source.getValue(i) / source.getValue(i - period));
        }
        return single(output);
    }

    /** TRIX: one-bar percent change of a triple exponential average. */
    public static SeriesCollection trix(SeriesCursor cursor, DataSeries2 source, int period, String name) {
        int count = cursor.length;
        DataSeries2 ema = source;
        for (int pass = 0; pass < 3; pass++) {
            ema = MovingAverages.exponentialMovingAverage(cursor, ema, period, "x").getSeries("x");
        }
        DataSeries2 output = new DataSeries2(count, name);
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
        for (int i = longTerm; i < count + 1; i++) {
            double difference = fast.getValue(i) - slow.getValue(i);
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
        DataSeries2 output = new DataSeries2(count, name);
        for (int i = period + 1; i < count + 1; i++) {
            double highest = source.getValue(i), lowest = highest, path = 0;
            for (int j = i - period + 1; j < i + 1; j++) {
                highest = Math.max(highest, source.getValue(j));
                lowest = Math.min(lowest, source.getValue(j));
                path += Math.abs(source.getValue(j) - source.getValue(j - 1));
            }
            output.setValue(i, path == 0 ? 0 : (highest - lowest) / path);
        }
        return single(output);
    }

    /**
     * Detrended price oscillator: the value minus the period average taken period / 2 + 1 bars
     * back.
     */
    public static SeriesCollection detrendedPriceOscillator(SeriesCursor cursor, DataSeries2 source, int period, int maType, String name) {
        int count = cursor.length;
        int shift = period / 2 + 1;
        DataSeries2 average = ma(cursor, source, period, maType);
        DataSeries2 output = new DataSeries2(count, name);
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
        for (int i = period + 1; i < count + 1; i++) {
            double gains = 0, losses = 0;
            for (int j = i - period + 1; j < i + 1; j++) {
                double change = source.getValue(j) - source.getValue(j - 1);
                if (change > 0) {
                    gains += change;
                } else {
                    losses -= change;
                }
            }
            output.setValue(i, gains + losses == 0 ? 0 : 100.0 * (gains - losses) / (gains + losses));
        }
        return single(output);
    }

    /** Chande forecast oscillator: percent distance of the value from its regression forecast. */
    public static SeriesCollection chandeForecastOscillator(SeriesCursor cursor, DataSeries2 source, int period, String name) {
        int count = cursor.length;
        DataSeries2 forecast = LinearRegression.linearRegression(cursor, source, period).getSeries("Forecast");
        DataSeries2 output = new DataSeries2(count, name);
        for (int i = period + 1; i < count + 1; i++) {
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
        for (int i = period; i < count + 1; i++) {
            double weighted = 0, sum = 0;
            for (int j = 0; j < period; j++) {
                weighted += (j + 1) * source.getValue(i - j);
                sum += source.getValue(i - j);
            }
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
            previous = averages[level] = ma(cursor, previous, 2, maType);
        }
        DataSeries2 output = new DataSeries2(count, name);
        for (int i = levels + 1; i < count + 1; i++) {
            double mean = 0, highest = source.getValue(i), lowest = highest;
            for (DataSeries2 average : averages) {
                mean += average.getValue(i) / levels;
            }
            for (int j = i - levels + 1; j < i; j++) {
                highest = Math.max(highest, source.getValue(j));
                lowest = Math.min(lowest, source.getValue(j));
            }
            output.setValue(i, highest == lowest ? 0 : 100.0 * (source.getValue(i) - mean) / (highest - lowest));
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
        for (int i = period + 1; i < count + 1; i++) {
            int highest = i, lowest = i;
            for (int j = i - 1; j > i - period - 1; j--) {
                if (high.getValue(j) > high.getValue(highest)) {
                    highest = j;
                }
                if (low.getValue(j) < low.getValue(lowest)) {
                    lowest = j;
                }
            }
            up.setValue(i, 100.0 * (period - (i - highest)) / period);
            down.setValue(i, 100.0 * (period - (i - lowest)) / period);
            oscillator.setValue(i, up.getValue(i) - down.getValue(i));
        }
        SeriesCollection outcome = single(up);
        outcome.addSeries(down);
        outcome.addSeries(oscillator);
        return outcome;
    }
}
