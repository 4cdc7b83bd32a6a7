/*
 * Plain mutable holder for two int values, with no behaviour of its own.
 */
package com.lannevio.android.app;

public class IntPair {
    public int first;
    public int second;
}
