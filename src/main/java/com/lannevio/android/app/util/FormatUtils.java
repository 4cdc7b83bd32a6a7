/*
 * Stateless conversions shared by the screens. Prices, money and lots go through DecimalFormat
 * with US symbols, so the decimal point is always '.' whatever the device language. Dates use
 * yyyy-MM-dd, and server timestamps are split at their first space. Most parsing helpers fall back
 * to a default instead of throwing. The one piece of state is chartMap, a static map shared by
 * every caller.
 */
package com.lannevio.android.app.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import com.lannevio.android.app.AppConfig;

/**
 * Number helpers and the contract-to-chart-symbol table.
 */
public class FormatUtils {

	/**
	 * Returned as is by getChartMap, so every caller reads and changes this one instance.
	 */
	private static final HashMap<String, String> chartMap = new HashMap<String, String>();

	/**
	 * Rounds half up to maxDigits decimals; digits is the fewest decimals shown, which a double
	 * does not keep.
	 */
	public static double round(double value, int digits, int maxDigits) {
		// Going through Double.toString lets BigDecimal see the short decimal form: 1.005 becomes
		// "1.005" and rounds to 1.01 at two digits. The exact binary value of 1.005 lies just
		// below that and would round to 1.0.
		return new BigDecimal(Double.toString(value)).setScale(maxDigits, RoundingMode.HALF_UP).doubleValue();
	}

	/** The number in the text, or the default when there is none. */
	public static int parseIntOrDefault(String text, int defaultValue) {
		try {
			// Catching RuntimeException covers both a null text (from trim) and
			// NumberFormatException: " 42 " gives 42, while "4.2" or "" gives the default.
			return Integer.parseInt(text.trim());
		} catch (RuntimeException e) {
			return defaultValue;
		}
	}

	/** Contract symbol to chart symbol, filled from the contract list. */
	public static HashMap<String, String> getChartMap() {
		return chartMap;
	}

	public static int parseInt(String text, int defaultValue) {
		return parseIntOrDefault(text, defaultValue);
	}

	public static int toInt(String text, int defaultValue) {
		return parseIntOrDefault(text, defaultValue);
	}

	public static int parseIntOr(String text, int defaultValue) {
		return parseIntOrDefault(text, defaultValue);
	}

	/** The decimal number in the text, or the default when there is none. */
	public static double toDouble(String text, double defaultValue) {
		try {
			return Double.parseDouble(text.trim());
		} catch (RuntimeException e) {
			return defaultValue;
		}
	}

	public static double parseDouble(String text, double defaultValue) {
		return toDouble(text, defaultValue);
	}

	public static double parseDoubleOr(String text, double defaultValue) {
		return toDouble(text, defaultValue);
	}

	/** round(double, ...) of the number in the text; text that is no number throws. */
	public static double round(String value, int digits, int maxDigits) {
		return round(Double.parseDouble(value.trim()), digits, maxDigits);
	}

	/** The exact decimal of the text, or of dflt when the text is no number. */
	public static BigDecimal toBigDecimal(String text, String dflt) {
		try {
			return new BigDecimal(text.trim());
		} catch (RuntimeException e) {
			// Only the text is guarded: a dflt that is no number throws NumberFormatException from
			// here.
			return new BigDecimal(dflt);
		}
	}


	/** The id of the view resource with the name, -1 when there is none. */
	public static int getResourceId(String name) {
		try {
			// Reflection on the generated R.id class, so name must match the field name exactly;
			// any miss or access failure gives -1.
			return com.lannevio.android.app.R.id.class.getField(name).getInt(null);
		} catch (Exception e) {
			return -1;
		}
	}


	/** The value rounded half up to maxDigits decimals, showing at least minDigits decimals. */
	public static String format(double value, int minDigits, int maxDigits) {
		return formatPrice(value, minDigits, maxDigits);
	}

	/** The key of the cipher that keeps the saved login password. */
	public static String getKey() {
		return AppConfig.platformCode + AppConfig.protocolCode;
	}


	/** Lots with at least one decimal, e.g. 2 as "2.0" and 0.25 as "0.25". */
	public static String formatLots(double lots) {
		return format(lots, 1, 2);
	}

	/** A price with digits to maxDigits decimals, no grouping. */
	public static String formatPrice(double value, int digits, int maxDigits) {
		// Pattern "0" gives no grouping and at least one integer digit, so 0.5 prints as "0.5".
		// For example, formatPrice(0.125, 2, 2) rounds half up to "0.13", and formatPrice(1.5, 2,
		// 5) pads to "1.50".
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
		// Zero gets no sign and a negative keeps DecimalFormat's '-', e.g. -3 gives "-3.00" and 3
		// gives "+3.00".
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


	/** A date as the date-range requests and the date pickers write it: yyyy-MM-dd. */
	public static String formatDate(java.util.Date date) {
		// A null date means the current date; the format uses the device's default time zone.
		return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(date == null ? new java.util.Date() : date);
	}

	/** The date the pickers show for a date: yyyy-MM-dd, so split("-") gives year, month, day. */
	public static String formatKey(java.util.Date date) {
		return formatDate(date);
	}

	/** A picked date (parts not padded) as formatDate writes it. */
	public static String formatPart(String text) {
		// An unparsable text gives null from toDate, which formatDate turns into the current date
		// rather than an error.
		return formatDate(toDate(text));
	}

	/** The date of a yyyy-MM-dd text (month and day may be unpadded), or null. */
	public static java.util.Date toDate(String text) {
		try {
			java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-M-d", java.util.Locale.US);
			// Non-lenient, so an impossible month or day such as 13 or 32 gives null instead of
			// rolling into the next year or month.
			f.setLenient(false);
			return f.parse(text.trim());
		} catch (Exception e) {
			return null;
		}
	}

	/** A text without a date is all time; a "date time", which formatDisplay shows whole, adds none. */
	public static String formatUnit(String text) {
		if (text == null) {
			return "";
		}
		int space = text.indexOf(' ');
		// Returns the text itself only when it has no space; null and any text with a space give
		// "".
		return space < 0 ? text : "";
	}

	/** The application's string of that name (lb_b, are_you_sure_in...), or the name itself. */
	public static String localize(String name) {
		return Localizer.lookup(com.lannevio.android.app.MobileTraderApplication.appContext.getResources(), name, null);
	}


	/** True when the app's language is Simplified Chinese (the GB texts of the content server). */
	public static boolean isGbLocale() {
		// Locale.equals compares language, country, script and variant, so only an exact zh-CN
		// default matches; zh alone or zh-SG does not.
		return java.util.Locale.getDefault().equals(java.util.Locale.SIMPLIFIED_CHINESE);
	}

	/** True when the app's language is Traditional Chinese (the Big5 texts of the content server). */
	public static boolean isBig5Locale() {
		return java.util.Locale.getDefault().equals(java.util.Locale.TRADITIONAL_CHINESE);
	}

	/** Content server text as HTML for a web view: line breaks become <br>; null gives "". */
	public static String formatContent(String text) {
		// \r\n is folded first so a two-character line end yields one <br> with no \r left before
		// it; a lone \r is left as is.
		return text == null ? "" : text.replace("\r\n", "\n").replace("\n", "<br>");
	}

	// Server timestamps are "yyyy-MM-dd HH:mm:ss"; null stays null.

	/** The date part of a server timestamp. */
	public static String parseDate(String text) {
		return text == null ? null : formatDate((Object) text);
	}

	/** The time part of a server timestamp. */
	public static String parseTime(String text) {
		// With no space indexOf gives -1, so the whole trimmed text comes back; "yyyy-MM-dd
		// HH:mm:ss" gives "HH:mm:ss".
		return text == null ? null : text.trim().substring(text.trim().indexOf(' ') + 1);
	}

	/** A server timestamp, date and time, trimmed. */
	public static String parseDateTime(String text) {
		return text == null ? null : text.trim();
	}

	/** The date part of a server timestamp, as parseDate. */
	public static String parseValue(String text) {
		return parseDate(text);
	}

	/** The time part of a server timestamp, as parseTime. */
	public static String parseFlag(String text) {
		return parseTime(text);
	}

	/** A server price as text with the market's digits; a missing or bad one gives "". */
	public static String parsePrice(String text, int digits, int maxDigits) {
		return text == null || text.trim().length() == 0 ? "" : formatPrice(toDouble(text, 0.0), digits, maxDigits);
	}
}
