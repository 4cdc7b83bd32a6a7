package app.chart;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;

/**
 * Calculators fed as BaseIndicator feeds them, on eight hand-made bars (bar numbers 1-based):
 * <pre>
 * bar    1  2  3  4  5  6  7  8
 * Close 10 12 11 13 15 14 16 18
 * High  12 14 13 15 17 16 18 20   (close + 2)
 * Low    9 11 10 12 14 13 15 17   (close - 1)
 * Open  10 10 12 11 13 15 14 16   (previous close)
 * </pre>
 */
public class IndicatorCalculationTest {

    private static final double[] CLOSE = {10, 12, 11, 13, 15, 14, 16, 18};

    private static <T extends Indicator> T feed(T calc, String name, double... values) {
        calc.addSeries(name);
        for (int i = 0; i < values.length; i++) {
            calc.setValue(values[i], i, name);
        }
        return calc;
    }

    private static <T extends Indicator> T ohlc(T calc) {
        double[] open = new double[8], high = new double[8], low = new double[8];
        for (int i = 0; i < 8; i++) {
            open[i] = CLOSE[Math.max(0, i - 1)];
            high[i] = CLOSE[i] + 2;
            low[i] = CLOSE[i] - 1;
        }
        feed(calc, "Open", open);
        feed(calc, "High", high);
        feed(calc, "Low", low);
        return feed(calc, "Close", CLOSE);
    }

    private static void check(Indicator calc, String output, int bar, double expected) {
        calc.calculate();
        assertEquals(output + " at bar " + bar, expected, calc.getValue(bar - 1, output), 1e-4);
    }

    private static void check(Indicator calc, int bar, double expected) {
        check(calc, "Indicator", bar, expected);
    }

    @Test
    public void movingAverages() {
        // SMA(3) at bar 3: (10 + 12 + 11) / 3 = 11.
        SimpleMovingAverage sma = feed(new SimpleMovingAverage(8), "Source", CLOSE);
        sma.period = 3;
        check(sma, 3, 11);
        // EMA(3), k = 2 / 4 = 0.5, starts from SMA of bars 1-3 = 11:
        // bar 4 = 0.5 * 11 + 0.5 * 13 = 12; bar 5 = 0.5 * 12 + 0.5 * 15 = 13.5.
        ExponentialMovingAverage2 ema = feed(new ExponentialMovingAverage2(8), "Source", CLOSE);
        ema.period = 3;
        check(ema, 4, 12);
        check(ema, 5, 13.5);
        // WMA(3) at bar 4: (1 * 12 + 2 * 11 + 3 * 13) / 6 = 73 / 6.
        WeightedMovingAverage2 wma = feed(new WeightedMovingAverage2(8), "Source", CLOSE);
        wma.period = 3;
        check(wma, 4, 73 / 6.0);
        // Variable MA steps |CMO(9)| / 100 of the way to the close: ten flat bars give CMO 0 and
        // the average holds 0; at bar 11 the one move in the window is a gain, CMO 100, so it is 6.
        VariableMovingAverage2 vma = feed(new VariableMovingAverage2(11), "Source", 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 6);
        vma.period = 9;
        check(vma, 11, 6);
    }

    @Test
    public void priceFunctions() {
        // Bar 1 (H 12, L 9, C 10): median (12 + 9) / 2 = 10.5, typical (12 + 9 + 10) / 3,
        // weighted close (12 + 9 + 2 * 10) / 4 = 10.25, high minus low 3.
        check(ohlc(new MedianPrice(8)), 1, 10.5);
        check(ohlc(new TypicalPrice2(8)), 1, 31 / 3.0);
        check(ohlc(new WeightedClose2(8)), 1, 10.25);
        check(ohlc(new MidPoint(8)), 1, 3);
        // ROC(2) at bar 3: (11 - 10) / 10 * 100 = 10.
        PriceROC roc = feed(new PriceROC(8), "Source", CLOSE);
        roc.period = 2;
        check(roc, 3, 10);
    }

    @Test
    public void bandsAndRegression() {
        // Bollinger(3, 2 deviations, SMA) from bar 4: closes 12, 11, 13, mean 12, population
        // deviation sqrt((0 + 1 + 1) / 3) = 0.81650, so top 12 + 1.63299, bottom 12 - 1.63299.
        BollingerBands bands = feed(new BollingerBands(8), "Source", CLOSE);
        bands.period = 3;
        bands.stdDeviations = 2;
        bands.maType = 1;
        check(bands, "Bollinger Band Top", 4, 13.63299);
        check(bands, "Bollinger Band Bottom", 4, 10.36701);
        bands.stdDeviations = 2.5f; // a fractional count is kept: 12 + 2.5 * 0.81650
        check(bands, "Bollinger Band Top", 4, 14.04124);
        // Envelope(3, SMA, 2 %) at bar 3: SMA 11 plus 2 % of it.
        MovingAverageEnvelope envelope = feed(new MovingAverageEnvelope(8), "Source", CLOSE);
        envelope.period = 3;
        envelope.maType = 1;
        envelope.deviations = 2;
        check(envelope, "Envelope Top", 3, 11.22);
        // Regression(3) over bars 2-4 (y = 12, 11, 13 at x = 1, 2, 3): sums x 6, y 36, xx 14,
        // xy 73, yy 434; u = 73 - 72 = 1, v = 14 - 12 = 2, slope 0.5, intercept 12 - 0.5 = 11.5,
        // forecast 11.5 + 3 * 0.5 = 13, R squared 1 / ((434 - 432) * 2) = 0.25.
        LinearRegressionSlope slope = feed(new LinearRegressionSlope(8), "Source", CLOSE);
        slope.period = 3;
        check(slope, "Slope", 4, 0.5);
        LinearRegressionForecast forecast = feed(new LinearRegressionForecast(8), "Source", CLOSE);
        forecast.period = 3;
        check(forecast, "Forecast", 4, 13);
        // Even period 2 over bars 2-3 (12, 11): the line carries the last change on to 10.
        forecast.period = 2;
        check(forecast, "Forecast", 3, 10);
        LinearRegressionRSquared rSquared = feed(new LinearRegressionRSquared(8), "Source", CLOSE);
        rSquared.period = 3;
        check(rSquared, "RSquared", 4, 0.25);
        // Pivots from high 12, low 8, close 10: P = 10, R2 = 10 + (12 - 8) = 14, S1 = 20 - 12 = 8.
        PivotPoints2 pivots = feed(new PivotPoints2(8, new double[] {0, 12, 8, 10}), "Source", CLOSE);
        check(pivots, "P", 5, 10);
        check(pivots, "R2", 5, 14);
        check(pivots, "S1", 5, 8);
    }

    @Test
    public void oscillatorFunctions() {
        // RSI(2): averages seeded at bar 3 from changes +2, -1 (up 1, down 0.5); bar 4 change +2:
        // up (1 + 2) / 2 = 1.5, down 0.5 / 2 = 0.25, RSI = 100 - 100 / (1 + 6) = 85.714.
        RelativeStrengthIndex rsi = feed(new RelativeStrengthIndex(8), "Source", CLOSE);
        rsi.period = 2;
        check(rsi, 4, 600 / 7.0);
        // Random walk index(2) at bar 4 keeps n = 3: true range (high-low vs previous close)
        // bar 2 = max(3, |14 - 10|, |11 - 10|) = 4, bar 3 = max(3, 1, 2) = 3, average at bar 3 3.5;
        // high line (H4 - L3) / (3.5 * sqrt(3)) = 5 / 6.06218.
        RandomWalkIndex rwi = ohlc(new RandomWalkIndex(8));
        rwi.period = 2;
        check(rwi, "Indicator High", 4, 5 / (3.5 * Math.sqrt(3)));
    }

    @Test
    public void momentumFamily() {
        // Momentum oscillator(2): bar 3 = 100 * 11 / 10 = 110, bar 8 = 100 * 18 / 14.
        MomentumOscillator oscillator = feed(new MomentumOscillator(8), "Source", CLOSE);
        oscillator.period = 2;
        check(oscillator, 3, 110);
        check(oscillator, 8, 1800 / 14.0);
        // CMO(3) at bar 4, changes +2, -1, +2: 100 * (4 - 1) / (4 + 1) = 60.
        ChandeMomentumOscillator2 cmo = feed(new ChandeMomentumOscillator2(8), "Source", CLOSE);
        cmo.period = 3;
        check(cmo, 4, 60);
        // TRIX(1): an EMA of period 1 is the series itself from bar 2, so bar 3 is the one-bar
        // change 100 * (11 - 12) / 12.
        Trix trix = feed(new Trix(8), "Source", CLOSE);
        trix.period = 1;
        check(trix, 3, -100 / 12.0);
        // Coppock on a series doubling every bar: ROC(14) = (2^14 - 1) * 100 and
        // ROC(11) = (2^11 - 1) * 100 are constant, so their 10-bar weighted average at bar 24,
        // the first bar with ten sums, is 1638300 + 204700; bar 23 is still 0.
        double[] doubling = new double[24];
        for (int i = 0; i < 24; i++) {
            doubling[i] = Math.pow(2, i);
        }
        Momentum coppock = feed(new Momentum(24), "Source", doubling);
        check(coppock, 24, 1843000);
        check(coppock, 23, 0);
    }

    @Test
    public void averageOscillators() {
        // Price oscillator(short 3, long 4, SMA): bar 4 = 100 * (12 - 11.5) / 11.5,
        // bar 8 = 100 * (16 - 15.75) / 15.75.
        PriceOscillator price = feed(new PriceOscillator(8), "Source", CLOSE);
        price.shortCycle = 3;
        price.longCycle = 4;
        price.maType = 1;
        check(price, 4, 50 / 11.5);
        check(price, 8, 25 / 15.75);
        // Volume oscillator(2, 8) at bar 8: SMA2 17, SMA8 109 / 8 = 13.625; points 3.375,
        // percent 100 * 3.375 / 13.625.
        VolumeOscillator2 volume = feed(new VolumeOscillator2(8), "Source", CLOSE);
        volume.shortTerm = 2;
        volume.longTerm = 8;
        check(volume, 8, 3.375);
        volume.useTwoSided = true;
        check(volume, 8, 337.5 / 13.625);
        // DPO(4, SMA): shift 4 / 2 + 1 = 3; bar 7 = 16 - SMA4(bar 4) = 16 - 11.5 = 4.5.
        DetrendedPriceOscillator2 dpo = feed(new DetrendedPriceOscillator2(8), "Source", CLOSE);
        dpo.period = 4;
        dpo.displacement = 1;
        check(dpo, 7, 4.5);
        // Rainbow(2 levels, SMA): level 1 = SMA2 of close (bar 3 11.5, bar 4 12), level 2 = SMA2 of
        // level 1 (bar 4 11.75); bar 4 = 100 * (13 - (12 + 11.75) / 2) / (13 - 11) = 56.25.
        RainbowOscillator rainbow = feed(new RainbowOscillator(8), "Source", CLOSE);
        rainbow.levels = 2;
        rainbow.shift = 1;
        check(rainbow, 4, 56.25);
    }

    @Test
    public void trendAndCycleFilters() {
        // VHF(3) at bar 4: closes 12, 11, 13 span 2; path |12-10| + |11-12| + |13-11| = 5.
        VerticalHorizontalFilter2 vhf = feed(new VerticalHorizontalFilter2(8), "Source", CLOSE);
        vhf.period = 3;
        check(vhf, 4, 0.4);
        // Centre of gravity(3) at bar 3: -(1 * 11 + 2 * 12 + 3 * 10) / (11 + 12 + 10) = -65 / 33.
        CenterOfGravity cog = feed(new CenterOfGravity(8), "Source", CLOSE);
        cog.period = 3;
        check(cog, 3, -65 / 33.0);
        // Chande forecast(3) at bar 5: regression of 11, 13, 15 has slope 2 and forecast 17;
        // 100 * (15 - 17) / 15.
        ChandeForecastOscillator cfo = feed(new ChandeForecastOscillator(8), "Source", CLOSE);
        cfo.period = 3;
        check(cfo, 5, -200 / 15.0);
        // Prime number oscillator: 10 lies between primes 7 and 11, nearer 11: +10 %;
        // 18 is 1 from both 17 and 19, the lower is taken: 100 * (17 - 18) / 18.
        SeriesIndicator prime = feed(new SeriesIndicator(8), "Source", CLOSE);
        check(prime, 1, 10);
        check(prime, 8, -100 / 18.0);
        // Aroon(3) at bar 5, window bars 2-5: highest high 17 at bar 5 (up 100), lowest low 10 at
        // bar 3, two bars back (down 100 * 1 / 3); oscillator 66.667.
        Aroon aroon = ohlc(new Aroon(8));
        aroon.period = 3;
        check(aroon, "Aroon Oscillator", 5, 200 / 3.0);
        AroonOscillator upDown = ohlc(new AroonOscillator(8));
        upDown.period = 3;
        check(upDown, "Aroon Up", 5, 100);
        check(upDown, "Aroon Down", 5, 100 / 3.0);
    }

    @Test
    public void macdFamily() {
        // EMA2 (k 2/3) from SMA(bars 1-2) 11: bar 3 11, bar 4 11/3 + 26/3 = 37/3, bar 5 37/9 + 10;
        // EMA3 (k 1/2) from 11: bar 4 12, bar 5 13.5. MACD bar 4 = 1/3, bar 5 = 11/18;
        // signal SMA2 at bar 5 = (1/3 + 11/18) / 2 = 17/36.
        MovingAverageConvergenceDivergence macd = feed(new MovingAverageConvergenceDivergence(8), "Source", CLOSE);
        macd.period = 2;
        macd.longCycle = 3;
        macd.shortCycle = 2;
        macd.maType = 1;
        check(macd, 4, 1 / 3.0);
        check(macd, "IndicatorSignal", 5, 17 / 36.0);
        // Histogram = MACD - EMA2 of MACD (k 2/3, from 0): bar 4 1/3 - 2/9 = 1/9;
        // bar 5 EMA 2/27 + 11/27 = 13/27, 11/18 - 13/27 = 7/54.
        MACDHistogram histogram = ohlc(new MACDHistogram(8));
        histogram.period = 2;
        histogram.longCycle = 3;
        histogram.shortCycle = 2;
        check(histogram, 4, 1 / 9.0);
        check(histogram, 5, 7 / 54.0);
        // Schaff(2, short 2, long 3, SMA): MACD SMA2 - SMA3 bars 3-8 = .5, 0, 1, .5, 0, 1;
        // stochastic(2) bars 4-8 = 0, 100, 0, 0, 100, halved toward: 0, 50, 25, 12.5, 56.25;
        // stochastic of that bars 5-8 = 100, 0, 0, 100, halved toward: 100, 50, 25, 62.5.
        SchaffTrendCycle schaff = ohlc(new SchaffTrendCycle(8));
        schaff.period = 2;
        schaff.shortCycle = 2;
        schaff.longCycle = 3;
        schaff.smoothing = 1;
        check(schaff, 6, 50);
        check(schaff, 8, 62.5);
    }

    @Test
    public void rangeOscillators() {
        // Williams %R(3): bar 3 HH 14, LL 9, -100 * (14 - 11) / 5 = -60; bar 4 -100 * (15 - 13) / 5.
        WilliamsPercentR2 williams = ohlc(new WilliamsPercentR2(8));
        williams.period = 3;
        check(williams, 3, -60);
        check(williams, 4, -40);
        // Fast %K(3) bars 3-5: 100 * 2/5 = 40, 100 * 3/5 = 60, 100 * (15 - 10) / 7 = 71.43;
        // %K = SMA2: bar 4 50, bar 5 65.714; %D = SMA2 of %K at bar 5 = 57.857.
        StochasticOscillator stochastic = ohlc(new StochasticOscillator(8));
        stochastic.period = 3;
        stochastic.kSlowing = 2;
        stochastic.dPeriod = 2;
        stochastic.smoothing = 1;
        check(stochastic, "%K", 5, (60 + 500 / 7.0) / 2);
        check(stochastic, "%D", 5, (50 + (60 + 500 / 7.0) / 2) / 2);
        // CCI(2) at bar 5: typical price (H + L + C) / 3 is close + 1/3, so bars 4-5 13.33, 15.33,
        // mean 14.33, mean deviation 1; (15.33 - 14.33) / (0.015 * 1) = 66.667.
        CommodityChannelIndex2 cci = ohlc(new CommodityChannelIndex2(8));
        cci.period = 2;
        check(cci, 5, 200 / 3.0);
        // Ultimate(1, 2, 3) at bar 4: pressure / range bar 2 = 2/4, bar 3 = 1/3, bar 4 = 2/4;
        // 100 * (4 * 2/4 + 2 * 3/7 + 5/11) / 7 = 47.3098.
        UltimateOscillator2 ultimate = ohlc(new UltimateOscillator2(8));
        ultimate.cycle1 = 1;
        ultimate.cycle2 = 2;
        ultimate.cycle3 = 3;
        check(ultimate, 4, 47.30983);
        // Elder ray(3, SMA) at bar 5: SMA3 of 11, 13, 15 = 13; bull 17 - 13, bear 14 - 13.
        ElderRayBullPower2 bull = ohlc(new ElderRayBullPower2(8));
        bull.period = 3;
        bull.maType = 1;
        check(bull, "Bull Power", 5, 4);
        ElderRayBearPower2 bear = ohlc(new ElderRayBearPower2(8));
        bear.period = 3;
        bear.maType = 1;
        check(bear, "Bear Power", 5, 1);
        // Pretty good(2): true range bars 1-4 = 3, 4, 3, 4; EMA2 from 3.5: bar 3 19/6, bar 4 67/18;
        // bar 3 (11 - 11.5) / (19/6) = -3/19, bar 4 (13 - 12) / (67/18) = 18/67.
        PrettyGoodOscillator pgo = ohlc(new PrettyGoodOscillator(8));
        pgo.period = 2;
        check(pgo, 3, -3 / 19.0);
        check(pgo, 4, 18 / 67.0);
        // Williams A/D: bar 2 up close 12 - min(11, 10) = 2; bar 3 down close 11 - max(13, 12) = -2.
        WilliamsAccumulationDistribution2 ad = ohlc(new WilliamsAccumulationDistribution2(8));
        check(ad, 2, 2);
        check(ad, 3, 0);
    }

    /** Bars whose high - low runs 2, 3, 2, 3, 4, 2, 3, 4. */
    private static <T extends Indicator> T ranges(T calc) {
        feed(calc, "Open", CLOSE);
        feed(calc, "High", 12, 14, 13, 15, 17, 16, 18, 20);
        feed(calc, "Low", 10, 11, 11, 12, 13, 14, 15, 16);
        return feed(calc, "Close", CLOSE);
    }

    @Test
    public void volatilityAndFractals() {
        // Chaikin(2, rate of change 1, SMA), high - low 2, 3, 2, 3, 4, 2: SMA2 bar 4 2.5,
        // bar 5 3.5, bar 6 3; bar 5 100 * (3.5 - 2.5) / 2.5 = 40, bar 6 100 * (3 - 3.5) / 3.5.
        ChaikinVolatility chaikin = ranges(new ChaikinVolatility(8));
        chaikin.period = 2;
        chaikin.rateOfChange = 1;
        chaikin.smoothing = 1;
        check(chaikin, 5, 40);
        check(chaikin, 6, -50 / 3.5);
        // QStick(2, SMA) on the same bars: bar 5 averages high - low 3, 4 to 3.5.
        QStickIndicator2 qstick = ranges(new QStickIndicator2(8));
        qstick.period = 2;
        qstick.offset = 1;
        check(qstick, 5, 3.5);
        // Fractals: high 6 at bar 3 tops two bars each side (seen at bar 5, +1); low 1 at bar 5
        // is below two bars each side (seen at bar 7, -1); bar 6 has neither.
        FractalChaosOscillator2 fco = feed(new FractalChaosOscillator2(8), "High", 3, 4, 6, 4, 3, 3, 4, 5);
        feed(fco, "Low", 2, 3, 4, 3, 1, 2, 3, 4);
        fco.period = 5;
        check(fco, 5, 1);
        check(fco, 6, 0);
        check(fco, 7, -1);
        // Fisher(2) on median price 10.5, 12.5, 11.5: bar 2 position 1 - 0.5, value 0.33,
        // 0.5 * ln(1.33 / 0.67) = 0.342828; bar 3 position -0.5, value -0.33 + 0.67 * 0.33 =
        // -0.1089, 0.5 * ln(0.8911 / 1.1089) + 0.342828 / 2 = 0.062081; trigger = previous bar.
        EhlerFisherTransform fisher = ohlc(new EhlerFisherTransform(8));
        fisher.period = 2;
        check(fisher, 2, 0.342828);
        check(fisher, 3, 0.062081);
        check(fisher, "IndicatorTrigger", 3, 0.342828);
    }

    @Test
    public void highestValueInViewIgnoresBarsPastTheEnd() {
        // The price scale's top: a view of bars 1-5 over a three-bar series is topped by 12.
        DataSeries3 data = new DataSeries3();
        data.addSeries("Close", new ArrayList<>(Arrays.asList(10.0, 12.0, 11.0)), new RenderRequest());
        IndexRange2 view = new IndexRange2();
        view.setRange(0, 5);
        assertEquals(12, data.getValue(view), 0);
    }

    @Test
    public void removingASeriesTheCollectionLacksKeepsTheOthers() {
        SeriesCollection collection = new SeriesCollection();
        collection.addSeries(new DataSeries2(3, "Top"));
        collection.removeSeries("Median");
        assertEquals(1, collection.indexOf("Top"));
    }

    @Test
    public void trendSystems() {
        // DMI(2): +DM bars 2-4 = 2, 0, 2; -DM 0, 1, 0; true range 4, 3, 4. Bar 3 sums 2, 1, 7:
        // DI+ 200/7, DI- 100/7, DX 100/3. Bar 4 sums halved plus today: 3, 0.5, 7.5: DI+ 40,
        // DI- 20/3, DX 100 * (100/3) / (140/3) = 500/7; ADX = (100/3 + 500/7) / 2 = 52.381.
        DirectionalMovementSystem2 dmi = ohlc(new DirectionalMovementSystem2(8));
        dmi.period = 2;
        check(dmi, "DI+", 4, 40);
        check(dmi, "DI-", 4, 20 / 3.0);
        check(dmi, "ADX", 4, 2200 / 42.0);
        // SAR(0.02, 0.2), long from low 9 / extreme 12: bar 2 9.06 capped at the low 9, new high 14
        // (AF .04); bar 3 9.2 capped at 9; bar 4 9.2, high 15 (AF .06); bar 5 9.2 + .06 * 5.8 =
        // 9.548, high 17 (AF .08); bar 6 10.14416; bar 7 10.692627, high 18 (AF .1); bar 8 falls
        // to low 5 below 11.42336: the trend turns short and the stop jumps to the extreme 18.
        ParabolicSAR sar = feed(new ParabolicSAR(8), "High", 12, 14, 13, 15, 17, 16, 18, 9);
        feed(sar, "Low", 9, 11, 10, 12, 14, 13, 15, 5);
        sar.minAcceleration = 0.02f;
        sar.maxAcceleration = 0.2f;
        check(sar, 4, 9.2);
        check(sar, 5, 9.548);
        check(sar, 8, 18);
    }
}
