/*
 * Bar intervals with fixed codes that do not follow declaration order (FiveMinute is 6, Hourly is
 * 2), so use getCode(), not ordinal().
 */
package com.lannevio.chart.library;

public enum Interval
{
    Minute(1), FiveMinute(6), FifteenMinute(7), ThirtyMinute(8), Hourly(2), FourHour(10), Daily(3), Weekly(4), Monthly(5);
    
    private final int code;
    
    private Interval(int code)
    {
        this.code = code;
    }
    
    public final int getCode()
    {
        return this.code;
    }
}
