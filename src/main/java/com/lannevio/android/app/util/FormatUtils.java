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

	/** A date as the date-range requests and the date pickers write it: yyyy-MM-dd. */
	public static String formatDate(java.util.Date date) {
		return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(date == null ? new java.util.Date() : date);
	}

	/** The date the pickers show for a date: yyyy-MM-dd, so split("-") gives year, month, day. */
	public static String formatKey(java.util.Date date) {
		return formatDate(date);
	}

	/** A picked date (parts not padded) as formatDate writes it. */
	public static String formatPart(String text) {
		return formatDate(toDate(text));
	}

	/** The date of a yyyy-MM-dd text (month and day may be unpadded), or null. */
	public static java.util.Date toDate(String text) {
		try {
			java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-M-d", java.util.Locale.US);
			f.setLenient(false);
			return f.parse(text.trim());
		} catch (Exception e) {
			return null;
		}
	}

	/** The date part of a server "date time" text. */
	public static String formatDisplay(String text) {
		if (text == null) {
			return "";
		}
		int space = text.indexOf(' ');
		return space < 0 ? text : text.substring(0, space);
	}

	/** The time part of a server "date time" text; a text without a date is all time. */
	public static String formatUnit(String text) {
		if (text == null) {
			return "";
		}
		int space = text.indexOf(' ');
		return space < 0 ? text : text.substring(space + 1);
	}

	/** A price with the contract's decimals. */
	public static String formatPrice(double value, int digits, int maxDigits) {
		return new BigDecimal(Double.toString(value)).setScale(maxDigits, RoundingMode.HALF_UP).toPlainString();
	}

	/** Lots, two decimals. */
	public static String formatLots(double lots) {
		return formatPrice(lots, 2, 2);
	}

	/** An amount of money, two decimals. */
	public static String formatAmount(double amount) {
		return formatPrice(amount, 2, 2);
	}

	/** A gain or loss, two decimals with its sign. */
	public static String formatSigned(double value) {
		String text = formatAmount(value);
		return value > 0 ? "+" + text : text;
	}

	/** The application's string of that name (lb_b, are_you_sure_in...), or the name itself. */
	public static String localize(String name) {
		android.content.Context c = com.lannevio.android.app.MobileTraderApplication.appContext;
		int id = c.getResources().getIdentifier(name, "string", c.getPackageName());
		return id == 0 ? name : c.getString(id);
	}
}
