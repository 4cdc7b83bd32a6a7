package app.chart;

import com.lannevio.chart.library.ChartInterval;
import com.lannevio.chart.library.ChartRange;
import com.lannevio.chart.library.ChartStyle;
import com.lannevio.chart.library.DrawingTool;
import com.lannevio.chart.library.IndicatorType;

// Ordinal lookup tables for switches over the chart library enums.
final class ChartEnumOrdinals {

    /**
     * Each table is indexed by a library enum's ordinal and holds a case number from 1 upward. A
     * slot left at 0 matches no case, so a switch on that constant falls to its default branch.
     * Case numbers follow the order of assignment in this block, not the enum's own order, so
     * switches stay correct if the library reorders its constants.
     */
    static final int[] $SwitchMap$com$lannevio$chart$library$ChartRange = new int[ChartRange.values().length];
    /**
     * Assigned in the static block only after the ChartRange entries, so each table is sized from
     * its own enum's values().length.
     */
    static final int[] $SwitchMap$com$lannevio$chart$library$ChartInterval;
    static final int[] $SwitchMap$com$lannevio$chart$library$IndicatorType;
    static final int[] $SwitchMap$com$lannevio$chart$library$DrawingTool;
    static final int[] $SwitchMap$com$lannevio$chart$library$ChartStyle;

    static {
        // Each entry has its own try so that a constant missing from the library at run time only
        // leaves its slot at 0. The NoSuchFieldError is swallowed, the other constants still get
        // their case numbers, and class loading does not fail.
        try {
            $SwitchMap$com$lannevio$chart$library$ChartRange[ChartRange.OneDay.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$ChartRange[ChartRange.FourDay.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$ChartRange[ChartRange.OneWk.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$ChartRange[ChartRange.TwoWk.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$ChartRange[ChartRange.OneMth.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$ChartRange[ChartRange.ThreeMth.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$ChartRange[ChartRange.SixMth.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$ChartRange[ChartRange.OneYr.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$ChartRange[ChartRange.ThreeYr.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$ChartRange[ChartRange.FiveYr.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$ChartRange[ChartRange.EightYr.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        // Sized from ChartInterval.values(), not from the ChartRange table. The two enums can
        // differ in length, and a table that is too short would throw
        // ArrayIndexOutOfBoundsException on ordinal lookup.
        $SwitchMap$com$lannevio$chart$library$ChartInterval = new int[ChartInterval.values().length];
        try {
            // Case numbers 1 to 7 cover the intervals in the order listed here. Minute and
            // FiveMinute come after Monthly, so a case number gives no order of interval length.
            $SwitchMap$com$lannevio$chart$library$ChartInterval[ChartInterval.Hourly.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$ChartInterval[ChartInterval.Daily.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$ChartInterval[ChartInterval.Weekly.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$ChartInterval[ChartInterval.Monthly.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$ChartInterval[ChartInterval.Minute.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$ChartInterval[ChartInterval.FiveMinute.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$ChartInterval[ChartInterval.FourHour.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        // The largest table, with case numbers 1 to 82. A switch that uses it must use these exact
        // numbers. Inserting an entry in the middle shifts every later number, and the matching
        // switches would need the same change.
        $SwitchMap$com$lannevio$chart$library$IndicatorType = new int[IndicatorType.values().length];
        try {
            // The moving-average families take consecutive numbers by period: WMA 1 to 5, SMA 6 to
            // 10, EMA 11 to 15, each in the order 10, 20, 50, 100, 150.
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.WMA10.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.WMA20.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.WMA50.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.WMA100.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.WMA150.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.SMA10.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.SMA20.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.SMA50.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.SMA100.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.SMA150.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.EMA10.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.EMA20.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.EMA50.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.EMA100.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.EMA150.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            // Numbers from 16 on follow no grouping by family. For example, MACDHistogram is 52
            // and sits far from MACD at 19.
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.Bollinger.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.PSAR.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.PivotPoints.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.MACD.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.RSI.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.PROC.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.Momentum.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.StdDev.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.DMI.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.Williams.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.AccumulativeSwingIndex.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.Aroon.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.AroonOscillator.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.CenterOfGravity.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.ChaikinVolatility.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.ChandeForecastOscillator.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.ChandeMomentumOscillator.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.CommodityChannelIndex.ordinal()] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.CoppockCurve.ordinal()] = 34;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.DetrendedPriceOscillator.ordinal()] = 35;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.EhlerFisherTransform.ordinal()] = 36;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.ElderRayBearPower.ordinal()] = 37;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.ElderRayBullPower.ordinal()] = 38;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.ElderThermometer.ordinal()] = 39;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.FractalChaosBands.ordinal()] = 40;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.FractalChaosOscillator.ordinal()] = 41;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.GopalakrishnanRangeIndex.ordinal()] = 42;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.HighLowBands.ordinal()] = 43;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.HighMinusLow.ordinal()] = 44;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.HistoricalVolatility.ordinal()] = 45;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.IntradayMomentumIndex.ordinal()] = 46;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.KeltnerChannel.ordinal()] = 47;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.LinearRegressionForecast.ordinal()] = 48;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.LinearRegressionIntercept.ordinal()] = 49;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.LinearRegressionRSquared.ordinal()] = 50;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.LinearRegressionSlope.ordinal()] = 51;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.MACDHistogram.ordinal()] = 52;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.MassIndex.ordinal()] = 53;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.MedianPrice.ordinal()] = 54;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.MovingAverageEnvelope.ordinal()] = 55;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.PerformanceIndex.ordinal()] = 56;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.PrettyGoodOscillator.ordinal()] = 57;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.PriceOscillator.ordinal()] = 58;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.PrimeNumberBands.ordinal()] = 59;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.PrimeNumberOscillator.ordinal()] = 60;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.QStick.ordinal()] = 61;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.RAVI.ordinal()] = 62;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.RainbowOscillator.ordinal()] = 63;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.RandomWalkIndex.ordinal()] = 64;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.STARC.ordinal()] = 65;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.SchaffTrendCycle.ordinal()] = 66;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.StochasticMomentumIndex.ordinal()] = 67;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.StochasticOscillator.ordinal()] = 68;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.SwingIndex.ordinal()] = 69;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.TRIX.ordinal()] = 70;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.TimeSeriesMovingAverage.ordinal()] = 71;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.TriangularMovingAverage.ordinal()] = 72;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.TrueRange.ordinal()] = 73;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.TypicalPrice.ordinal()] = 74;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.UltimateOscillator.ordinal()] = 75;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.VIDYAMovingAverage.ordinal()] = 76;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.VariableMovingAverage.ordinal()] = 77;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.VerticalHorizontalFilter.ordinal()] = 78;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.VolumeOscillator.ordinal()] = 79;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.WeightedClose.ordinal()] = 80;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.WellesWilderSmoothing.ordinal()] = 81;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$IndicatorType[IndicatorType.WilliamsAccumulationDistribution.ordinal()] = 82;
        } catch (NoSuchFieldError e) {}
        // DrawingTool has four cases. A tool added to the library later keeps slot 0 until an
        // entry is added here.
        $SwitchMap$com$lannevio$chart$library$DrawingTool = new int[DrawingTool.values().length];
        try {
            // DrawingTool.Line and ChartStyle.Line are separate enum constants in separate tables,
            // and both get case 1 only by coincidence.
            $SwitchMap$com$lannevio$chart$library$DrawingTool[DrawingTool.Line.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$DrawingTool[DrawingTool.HorizontalLine.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$DrawingTool[DrawingTool.FibonacciRetracement.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$DrawingTool[DrawingTool.TrendRange.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // Last table filled. All five tables are complete once the class is initialised, and the
        // arrays are never written again after this block.
        $SwitchMap$com$lannevio$chart$library$ChartStyle = new int[ChartStyle.values().length];
        try {
            // Candle is 1, OHLC is 2 and Line is 3. A ChartStyle not listed here maps to 0 and
            // takes a switch's default branch.
            $SwitchMap$com$lannevio$chart$library$ChartStyle[ChartStyle.Candle.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$ChartStyle[ChartStyle.OHLC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannevio$chart$library$ChartStyle[ChartStyle.Line.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
