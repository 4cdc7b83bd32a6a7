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

	/** Lots with at least one decimal, e.g. 2 as "2.0" and 0.25 as "0.25". */
	public static String formatLots(double lots) {
		String text = new BigDecimal(Double.toString(lots)).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
		return text.indexOf('.') < 0 ? text + ".0" : text;
	}

	/** A price with digits to maxDigits decimals, no grouping. */
	public static String formatPrice(double value, int digits, int maxDigits) {
		java.text.DecimalFormat format = new java.text.DecimalFormat("0", java.text.DecimalFormatSymbols.getInstance(java.util.Locale.US));
		format.setMinimumFractionDigits(digits);
		format.setMaximumFractionDigits(maxDigits);
		format.setRoundingMode(RoundingMode.HALF_UP);
		return format.format(value);
	}

	/** An amount with grouping and up to two decimals. */
	public static String formatAmount(double value) {
		return new java.text.DecimalFormat("#,##0.##", java.text.DecimalFormatSymbols.getInstance(java.util.Locale.US)).format(value);
	}

	/** Money with grouping and two decimals. */
	public static String formatMoney(double value) {
		return new java.text.DecimalFormat("#,##0.00", java.text.DecimalFormatSymbols.getInstance(java.util.Locale.US)).format(value);
	}

	/** Money with a leading "+" above zero. */
	public static String formatSigned(double value) {
		return (value > 0 ? "+" : "") + formatMoney(value);
	}

	/** The text, or "---" when there is none. */
	public static String formatDisplay(String text) {
		return text == null || text.trim().length() == 0 ? "---" : text;
	}

	/** The date part (before the first space) of a date-time, or "" for none. */
	public static String formatDate(Object dateTime) {
		if (dateTime == null) {
			return "";
		}
		String text = dateTime.toString().trim();
		int space = text.indexOf(' ');
		return space < 0 ? text : text.substring(0, space);
	}

	/** The number in the text, or the default when there is none. */
	public static double parseDouble(String text, double defaultValue) {
		try {
			return Double.parseDouble(text.trim());
		} catch (RuntimeException e) {
			return defaultValue;
		}
	}

	/** The decimal in the text, or the default text's when it does not parse. */
	public static BigDecimal toBigDecimal(String text, String defaultValue) {
		try {
			return new BigDecimal(text.trim());
		} catch (RuntimeException e) {
			return new BigDecimal(defaultValue);
		}
	}
}
