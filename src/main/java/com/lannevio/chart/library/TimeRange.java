/*
 * Time spans passed to StockChartView; ChartBuilder's range defaults to null.
 */
package com.lannevio.chart.library;

public enum TimeRange
{
    ConstantRange, OneDay, FourDay, OneWk, TwoWk, OneMth, ThreeMth, SixMth, OneYr, ThreeYr, FiveYr, EightYr
}
