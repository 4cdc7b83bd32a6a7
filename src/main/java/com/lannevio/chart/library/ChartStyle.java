/*
 * Price series rendering styles; ChartBuilder defaults to Candle.
 */
package com.lannevio.chart.library;

public enum ChartStyle
{
    Line, OHLC, Candle
}
