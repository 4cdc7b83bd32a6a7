package com.lannevio.android.app.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;

/**
 * Number helpers and the contract-to-chart-symbol table.
 */
public class FormatUtils {

	private static final HashMap<String, String> chartMap = new HashMap<String, String>();

	/**
	 * Rounds half up to maxDigits decimals; digits is the fewest decimals shown, which a double
	 * does not keep.
	 */
	public static double round(double value, int digits, int maxDigits) {
		return new BigDecimal(Double.toString(value)).setScale(maxDigits, RoundingMode.HALF_UP).doubleValue();
	}

	/** The number in the text, or the default when there is none. */
	public static int parseIntOrDefault(String text, int defaultValue) {
		try {
			return Integer.parseInt(text.trim());
		} catch (RuntimeException e) {
			return defaultValue;
		}
	}

	/** Contract symbol to chart symbol, filled from the contract list. */
	public static HashMap<String, String> getChartMap() {
		return chartMap;
	}

	/** The number in the text, or the default when there is none. */
	public static double parseDouble(String text, double defaultValue) {
		try {
			return Double.parseDouble(text.trim());
		} catch (RuntimeException e) {
			return defaultValue;
		}
	}
}
