/*
 * Kinds of drawing a Drawing holds, returned by getType().
 */
package com.lannevio.chart.library;

public enum DrawingType
{
    Line,
    HorizontalLine,
    FibonacciRetracement,
    TrendRange
}
