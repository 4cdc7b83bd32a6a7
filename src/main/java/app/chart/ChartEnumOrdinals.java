/*
 * Builds five static int tables, one each for TimeRange, Interval, Indicator, DrawingType and
 * ChartStyle, that turn a constant's ordinal() into a small case number so other code can branch
 * on a plain int. Each table is an int array sized from its own enum's values().length and filled
 * in the one static initializer, in the order the fields are declared. The TimeRange table is
 * allocated at its declaration and each of the others just before its entries. Case numbers run
 * from 1 upward in the order the entries are written, and any slot not written stays 0, the Java
 * default for int arrays.
 */
package app.chart;

import com.lannevio.chart.library.Interval;
import com.lannevio.chart.library.TimeRange;
import com.lannevio.chart.library.ChartStyle;
import com.lannevio.chart.library.DrawingType;
import com.lannevio.chart.library.Indicator;

// Ordinal lookup tables for switches over the chart library enums.
final class ChartEnumOrdinals {

    /**
     * Indexed by TimeRange.ordinal(); eleven constants get cases 1 through 11. Whatever ordinal
     * OneDay has, that slot holds 1, and the slot of any TimeRange constant not named below holds
     * 0.
     */
    static final int[] $SwitchMap$com$lannevio$chart$library$TimeRange = new int[TimeRange.values().length];
    /**
     * Assigned in the static block only after the TimeRange entries, so each table is sized from
     * its own enum's values().length.
     */
    static final int[] $SwitchMap$com$lannevio$chart$library$Interval;
    /**
     * Indexed by Indicator.ordinal(). The static block names 82 constants and gives them cases 1
     * through 82 in the order written, which need not match the enum's own order.
     */
    static final int[] $SwitchMap$com$lannevio$chart$library$Indicator;
    /**
     * Indexed by DrawingType.ordinal(), with cases 1 through 4.
     */
    static final int[] $SwitchMap$com$lannevio$chart$library$DrawingType;
    /**
     * Indexed by ChartStyle.ordinal(); Candle, OHLC and Line get cases 1, 2 and 3, and this is the
     * last table filled.
     */
    static final int[] $SwitchMap$com$lannevio$chart$library$ChartStyle;

    static {
        // Each entry sits in its own try, so a NoSuchFieldError, raised when the enum loaded at
        // run time lacks the named constant, skips only that entry. Its slot stays 0 and the class
        // still initializes instead of failing with the error.
        try {
            // Worked case: if OneDay.ordinal() were 0, slot 0 would get 1, and indexing the table
            // with OneDay's ordinal then reads 1. A null TimeRange never reaches a slot, because
            // calling ordinal() on null throws NullPointerException.
            $SwitchMap$com$lannevio$chart$library$TimeRange[TimeRange.OneDay.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // FourDay gets 2. Cases follow the order of these entries, so a constant's case number
            // is its position in this list plus one.
            $SwitchMap$com$lannevio$chart$library$TimeRange[TimeRange.FourDay.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$TimeRange[TimeRange.OneWk.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$TimeRange[TimeRange.TwoWk.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$TimeRange[TimeRange.OneMth.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$TimeRange[TimeRange.ThreeMth.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$TimeRange[TimeRange.SixMth.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$TimeRange[TimeRange.OneYr.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$TimeRange[TimeRange.ThreeYr.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$TimeRange[TimeRange.FiveYr.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            // Last TimeRange entry. With eleven cases, a lookup in this table yields 0 or a value
            // from 1 to 11.
            $SwitchMap$com$lannevio$chart$library$TimeRange[TimeRange.EightYr.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        // Sized from Interval.values(), not from the TimeRange table. The two enums can
        // differ in length, and a table that is too short would throw
        // ArrayIndexOutOfBoundsException on ordinal lookup.
        $SwitchMap$com$lannevio$chart$library$Interval = new int[Interval.values().length];
        try {
            // Interval cases restart at 1. Case numbers belong to their own table, so 1 here and 1
            // in the TimeRange table are unrelated.
            $SwitchMap$com$lannevio$chart$library$Interval[Interval.Hourly.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Interval[Interval.Daily.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Interval[Interval.Weekly.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Interval[Interval.Monthly.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            // Minute and FiveMinute come after Monthly with cases 5 and 6. The case number follows
            // the order of these entries, not the constant's ordinal, so reordering the entries
            // changes which number a constant maps to.
            $SwitchMap$com$lannevio$chart$library$Interval[Interval.Minute.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Interval[Interval.FiveMinute.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            // FourHour is the last of the seven Interval cases.
            $SwitchMap$com$lannevio$chart$library$Interval[Interval.FourHour.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        // Must be allocated before the first Indicator entry, which indexes into this array.
        $SwitchMap$com$lannevio$chart$library$Indicator = new int[Indicator.values().length];
        try {
            // Indicator entries run from 1 to 82 with no gaps, one per try block, so each case
            // number identifies exactly one constant.
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.WMA10.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.WMA20.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.WMA50.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.WMA100.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.WMA150.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            // The SMA entries take cases 6 to 10 and the EMA entries take 11 to 15, after the five
            // WMA cases. Each group of five carries the same name suffixes 10, 20, 50, 100 and
            // 150.
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.SMA10.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.SMA20.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.SMA50.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.SMA100.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.SMA150.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.EMA10.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.EMA20.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.EMA50.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.EMA100.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.EMA150.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            // Bollinger begins the run of individually named constants, from case 16 onward, after
            // the fifteen WMA, SMA and EMA cases.
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.Bollinger.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.PSAR.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.PivotPoints.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            // MACD gets 19, while MACDHistogram further down gets 52. They are separate constants
            // with separate slots.
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.MACD.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.RSI.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.PROC.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.Momentum.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.StdDev.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.DMI.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.Williams.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.AccumulativeSwingIndex.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.Aroon.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.AroonOscillator.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.CenterOfGravity.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.ChaikinVolatility.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.ChandeForecastOscillator.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.ChandeMomentumOscillator.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.CommodityChannelIndex.ordinal()] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.CoppockCurve.ordinal()] = 34;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.DetrendedPriceOscillator.ordinal()] = 35;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.EhlerFisherTransform.ordinal()] = 36;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.ElderRayBearPower.ordinal()] = 37;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.ElderRayBullPower.ordinal()] = 38;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.ElderThermometer.ordinal()] = 39;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.FractalChaosBands.ordinal()] = 40;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.FractalChaosOscillator.ordinal()] = 41;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.GopalakrishnanRangeIndex.ordinal()] = 42;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.HighLowBands.ordinal()] = 43;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.HighMinusLow.ordinal()] = 44;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.HistoricalVolatility.ordinal()] = 45;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.IntradayMomentumIndex.ordinal()] = 46;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.KeltnerChannel.ordinal()] = 47;
        } catch (NoSuchFieldError e) {}
        try {
            // The four LinearRegression constants take consecutive cases 48 to 51. Each still
            // needs its own entry, because the table holds one slot per constant.
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.LinearRegressionForecast.ordinal()] = 48;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.LinearRegressionIntercept.ordinal()] = 49;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.LinearRegressionRSquared.ordinal()] = 50;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.LinearRegressionSlope.ordinal()] = 51;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.MACDHistogram.ordinal()] = 52;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.MassIndex.ordinal()] = 53;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.MedianPrice.ordinal()] = 54;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.MovingAverageEnvelope.ordinal()] = 55;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.PerformanceIndex.ordinal()] = 56;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.PrettyGoodOscillator.ordinal()] = 57;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.PriceOscillator.ordinal()] = 58;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.PrimeNumberBands.ordinal()] = 59;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.PrimeNumberOscillator.ordinal()] = 60;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.QStick.ordinal()] = 61;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.RAVI.ordinal()] = 62;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.RainbowOscillator.ordinal()] = 63;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.RandomWalkIndex.ordinal()] = 64;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.STARC.ordinal()] = 65;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.SchaffTrendCycle.ordinal()] = 66;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.StochasticMomentumIndex.ordinal()] = 67;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.StochasticOscillator.ordinal()] = 68;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.SwingIndex.ordinal()] = 69;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.TRIX.ordinal()] = 70;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.TimeSeriesMovingAverage.ordinal()] = 71;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.TriangularMovingAverage.ordinal()] = 72;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.TrueRange.ordinal()] = 73;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.TypicalPrice.ordinal()] = 74;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.UltimateOscillator.ordinal()] = 75;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.VIDYAMovingAverage.ordinal()] = 76;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.VariableMovingAverage.ordinal()] = 77;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.VerticalHorizontalFilter.ordinal()] = 78;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.VolumeOscillator.ordinal()] = 79;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.WeightedClose.ordinal()] = 80;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.WellesWilderSmoothing.ordinal()] = 81;
        } catch (NoSuchFieldError e) {}
        try {
            // Final Indicator entry, case 82. A lookup in this table returns 0 for any Indicator
            // constant outside these 82.
            $SwitchMap$com$lannevio$chart$library$Indicator[Indicator.WilliamsAccumulationDistribution.ordinal()] = 82;
        } catch (NoSuchFieldError e) {}
        // DrawingType has four cases. A tool added to the library later keeps slot 0 until an
        // entry is added here.
        $SwitchMap$com$lannevio$chart$library$DrawingType = new int[DrawingType.values().length];
        try {
            // DrawingType.Line and ChartStyle.Line are separate enum constants in separate tables,
            // and both get case 1 only by coincidence.
            $SwitchMap$com$lannevio$chart$library$DrawingType[DrawingType.Line.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$DrawingType[DrawingType.HorizontalLine.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$DrawingType[DrawingType.FibonacciRetracement.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            // TrendRange closes the DrawingType table with case 4. An out-of-range index cannot
            // come from a real constant, since ordinal() always lies between 0 and values().length
            // minus 1.
            $SwitchMap$com$lannevio$chart$library$DrawingType[DrawingType.TrendRange.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // Allocated only after the DrawingType entries. Its length follows
        // ChartStyle.values().length, so any ChartStyle constant beyond the three named below
        // keeps slot 0.
        $SwitchMap$com$lannevio$chart$library$ChartStyle = new int[ChartStyle.values().length];
        try {
            // Candle takes case 1. The ChartStyle table is filled last, so all five tables are
            // complete once this block ends.
            $SwitchMap$com$lannevio$chart$library$ChartStyle[ChartStyle.Candle.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$ChartStyle[ChartStyle.OHLC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            // ChartStyle.Line gets 3 here, while DrawingType.Line gets 1 in its own table. Each
            // lookup must use the table of the enum its constant belongs to.
            $SwitchMap$com$lannevio$chart$library$ChartStyle[ChartStyle.Line.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
