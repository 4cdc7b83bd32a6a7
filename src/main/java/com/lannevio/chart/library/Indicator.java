/*
 * Flat set of indicator identifiers with no fields or methods. A number in a name such as SMA10 or
 * EMA150 belongs to the constant name only, and no period value is stored. The constants carry no
 * explicit codes, so anything that relies on ordinal() or name() changes if constants are
 * reordered or renamed.
 */
package com.lannevio.chart.library;

public enum Indicator
{
    SMA10, SMA20, SMA50, SMA100, SMA150, Bollinger, PSAR, PivotPoints, MACD, RSI, PROC, Momentum, StdDev, DMI, Williams, EMA10, EMA20, EMA50, EMA100, EMA150, WMA10, WMA20, WMA50, WMA100, WMA150, AccumulativeSwingIndex, Aroon, AroonOscillator,
    CenterOfGravity, ChaikinVolatility, ChandeForecastOscillator, ChandeMomentumOscillator, CommodityChannelIndex, CoppockCurve, DetrendedPriceOscillator, EhlerFisherTransform,
    ElderRayBearPower, ElderRayBullPower, ElderThermometer, FractalChaosBands, FractalChaosOscillator, GopalakrishnanRangeIndex, HighLowBands, HighMinusLow, HistoricalVolatility,
    IntradayMomentumIndex, KeltnerChannel, LinearRegressionForecast, LinearRegressionIntercept, LinearRegressionRSquared, LinearRegressionSlope, MACDHistogram, MassIndex, MedianPrice,
    MovingAverageEnvelope, PerformanceIndex, PrettyGoodOscillator, PriceOscillator, PrimeNumberBands, PrimeNumberOscillator, QStick, RainbowOscillator, RandomWalkIndex, RAVI,
    SchaffTrendCycle, STARC, StochasticMomentumIndex, StochasticOscillator, SwingIndex, TRIX, TimeSeriesMovingAverage, TriangularMovingAverage, TrueRange, TypicalPrice, UltimateOscillator,
    VariableMovingAverage, VerticalHorizontalFilter, VIDYAMovingAverage, VolumeOscillator, WeightedClose, WellesWilderSmoothing, WilliamsAccumulationDistribution
}
