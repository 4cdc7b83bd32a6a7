/*
 * Turns the character slices of a history bar into numbers and UTC dates, and decodes hex payloads
 * with an RC4 key. parseNumber and parseDate both rest on parseLong, which rejects any non-digit
 * with NumberFormatException.
 */
package app.chart;

import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Parsing helpers of the history protocol, working on the character slices of a bar.
 */
public final class ParseUtil {

	/** Put between the leading '*' and the command of a request. */
	public static String commandPrefix = "";

	/** Unsigned decimal digits. */
	public static long parseLong(char[] chars) {
		// Builds the value digit by digit, e.g. "407" gives 4, then 40, then 407; an empty array
		// gives 0, and a value past Long.MAX_VALUE wraps around.
		long value = 0;
		for (char c : chars) {
			if (c < '0' || c > '9')
				throw new NumberFormatException(new String(chars));
			value = value * 10 + (c - '0');
		}
		return value;
	}

	/** Decimal digits with an optional leading '-'. */
	public static long parseNumber(char[] chars) {
		// The length test sends a lone "-" on to parseLong, which rejects it; "-25" becomes
		// -parseLong("25") = -25.
		if (chars.length > 1 && chars[0] == '-') {
			char[] digits = new char[chars.length - 1];
			System.arraycopy(chars, 1, digits, 0, digits.length);
			return -parseLong(digits);
		}
		return parseLong(chars);
	}

	/** A bar time as yyyyMMddHHmm, in UTC. */
	public static Date parseDate(char[] chars) {
		if (chars.length != 12)
			throw new NumberFormatException(new String(chars));
		Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		calendar.clear();
		// Slices are year 0-3, month 4-5, day 6-7, hour 8-9 and minute 10-11; the month is 1-based
		// in the text but 0-based in Calendar, and the lenient default calendar rolls a value like
		// minute 75 over instead of throwing.
		calendar.set((int) parseLong(slice(chars, 0, 4)), (int) parseLong(slice(chars, 4, 2)) - 1,
				(int) parseLong(slice(chars, 6, 2)), (int) parseLong(slice(chars, 8, 2)),
				(int) parseLong(slice(chars, 10, 2)));
		return calendar.getTime();
	}

	/**
	 * Decrypts hex text with the key (RC4) and splits the result at '|'. Text that is not hex gives
	 * one null field.
	 */
	public static String[] decode(String key, String text) {
		if (text.length() % 2 != 0)
			return new String[1];
		byte[] data = new byte[text.length() / 2];
		for (int i = 0; i < data.length; i++) {
			// Character.digit accepts both letter cases and gives -1 for anything else.
			int high = Character.digit(text.charAt(2 * i), 16);
			int low = Character.digit(text.charAt(2 * i + 1), 16);
			if (high < 0 || low < 0)
				return new String[1];
			// e.g. "3F" gives 3 * 16 + 15 = 63.
			data[i] = (byte) (high * 16 + low);
		}
		// A fresh cipher per call restarts the key stream, matching how Rc4Encoder.encrypt
		// produced the text.
		Rc4Encoder rc4 = new Rc4Encoder();
		rc4.setKey(key);
		// split drops trailing empty fields, so "a|b||" gives two fields.
		return new String(rc4.crypt(data), StandardCharsets.UTF_8).split("\\|");
	}

	private static char[] slice(char[] chars, int start, int length) {
		char[] part = new char[length];
		System.arraycopy(chars, start, part, 0, length);
		return part;
	}
}
