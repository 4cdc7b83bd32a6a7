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

	/** True when the app's language is Simplified Chinese (the GB texts of the content server). */
	public static boolean isGbLocale() {
		return java.util.Locale.getDefault().equals(java.util.Locale.SIMPLIFIED_CHINESE);
	}

	/** True when the app's language is Traditional Chinese (the Big5 texts of the content server). */
	public static boolean isBig5Locale() {
		return java.util.Locale.getDefault().equals(java.util.Locale.TRADITIONAL_CHINESE);
	}

	/** Content server text as HTML for a web view: line breaks become <br>; null gives "". */
	public static String formatContent(String text) {
		return text == null ? "" : text.replace("\r\n", "\n").replace("\n", "<br>");
	}
}
