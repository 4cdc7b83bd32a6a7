/*
 * Thin wrappers over FormatUtils' default-locale tests, plus a title cleaner for content lists.
 */
package com.lannevio.android.app.util;

/**
 * Language tests of the content adapters; the locale tests are FormatUtils'.
 */
public class LanguageUtil {

	public static boolean isSimplifiedChinese() {
		return FormatUtils.isGbLocale();
	}

	public static boolean isTraditionalChinese() {
		return FormatUtils.isBig5Locale();
	}

	/** A content title as one trimmed line; null gives "". */
	public static String formatTitle(String title) {
		// Runs of whitespace, newlines included, become one space.
		return title == null ? "" : title.replaceAll("\\s+", " ").trim();
	}
}
