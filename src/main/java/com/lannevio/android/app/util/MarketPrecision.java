/*
 * Keeps each market's price digits in a process-wide map, with writes synchronized so concurrent
 * updates do not interleave inside the HashMap.
 */
package com.lannevio.android.app.util;

import java.util.HashMap;

/** Decimal digits of each market's prices, as the quote list gives them. */
public class MarketPrecision {
	private static final HashMap<String, Integer> digits = new HashMap<String, Integer>();

	public static synchronized void setDigits(String market, int value) {
		digits.put(market, value);
	}
}
