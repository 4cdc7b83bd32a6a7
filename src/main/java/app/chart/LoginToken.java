/*
 * Builds the login token text by formatting both times as yyyyMMddHHmm and joining them to the
 * site with '|'.
 */
package app.chart;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The token of the price feed's login line: the site it is issued for and the span it is valid
 * in, as site|yyyyMMddHHmm|yyyyMMddHHmm (the caller passes UTC clock times).
 */
public final class LoginToken {

	public static String create(String site, Date from, Date to) {
		// SimpleDateFormat holds mutable state, so each call makes its own; it formats in the
		// default time zone.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm", Locale.US);
		return site + "|" + format.format(from) + "|" + format.format(to);
	}
}
