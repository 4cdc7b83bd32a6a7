/*
 * Builds and reads the protocol's single-line messages. Values are kept as text in a
 * LinkedHashMap, so build writes the pairs in the order their keys were first put; putting an
 * existing key again changes its value but not its place. For non-empty keys, parse reads back
 * what build wrote. This works because every key and value is URL-encoded, so '&', '=' and line
 * breaks never appear raw.
 */
package com.lannevio.android.app.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One message of the trading protocol: a type (major, minor) and a flat map of text values.
 * On the wire it is one UTF-8 line, "major|minor" then "&key=value" pairs with keys and values
 * URL-encoded; build(true) ends the line with '\n'. Repeating groups are "key1".."keyN" with the
 * count in "noitem" (or "NOC"). The app and the trading stand-in share this class.
 */
public class MessageMap {
	private static final String CHARSET = "UTF-8";

	private final int major;
	private final int minor;
	private final LinkedHashMap<String, String> values = new LinkedHashMap<String, String>();

	private MessageMap(int major, int minor) {
		this.major = major;
		this.minor = minor;
	}

	public static MessageMap create(int major, int minor) {
		return new MessageMap(major, minor);
	}

	/** The type as it stands on the wire, e.g. "7|4". */
	public String getType() {
		return major + "|" + minor;
	}

	/** The value of key, or null when absent. */
	public String get(String key) {
		return values.get(key);
	}

	/** Stores value as text; a null value leaves the key absent. */
	public void put(String key, Object value) {
		if (value == null) {
			values.remove(key);
		} else {
			values.put(key, String.valueOf(value));
		}
	}

	/** Stores field key of item i of a repeating group. */
	public void put(String key, int i, Object value) {
		put(key + i, value);
	}

	public void clear() {
		values.clear();
	}

	/** The wire line; with newline, ended by '\n'. */
	public String build(boolean newline) {
		StringBuilder sb = new StringBuilder(getType());
		for (Map.Entry<String, String> e : values.entrySet()) {
			// URLEncoder writes a space as '+' and '&' as "%26", so put("nm", "a b&c") builds
			// "&nm=a+b%26c".
			sb.append('&').append(encodePart(e.getKey())).append('=').append(encodePart(e.getValue()));
		}
		if (newline) {
			sb.append('\n');
		}
		return sb.toString();
	}

	public String encode(boolean newline) {
		return build(newline);
	}

	public String serialize(boolean newline) {
		return build(newline);
	}

	/** Reads one wire line (with or without its '\n'); null when the type is not "major|minor". */
	public static MessageMap parse(String line) {
		if (line == null) {
			return null;
		}
		int end = line.length();
		// Both \n and \r\n endings are stripped before splitting.
		while (end > 0 && (line.charAt(end - 1) == '\n' || line.charAt(end - 1) == '\r')) {
			end--;
		}
		String[] parts = line.substring(0, end).split("&", -1);
		int bar = parts[0].indexOf('|');
		MessageMap map;
		try {
			// A type without '|' makes indexOf return -1 and substring throw, and a non-numeric
			// side fails parseInt; both are caught and give null.
			map = create(Integer.parseInt(parts[0].substring(0, bar).trim()),
					Integer.parseInt(parts[0].substring(bar + 1).trim()));
		} catch (RuntimeException e) {
			return null;
		}
		for (int i = 1; i < parts.length; i++) {
			int eq = parts[i].indexOf('=');
			// A pair without '=' or with an empty key is skipped; when a key repeats, its last
			// value wins.
			if (eq > 0) {
				map.values.put(decodePart(parts[i].substring(0, eq)), decodePart(parts[i].substring(eq + 1)));
			}
		}
		return map;
	}

	public static MessageMap parse(byte[] line) {
		try {
			return parse(new String(line, CHARSET));
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is always supported by the platform, so these wrappers only turn the checked
			// exception into an unchecked one.
			throw new IllegalStateException(e);
		}
	}

	private static String encodePart(String s) {
		try {
			return URLEncoder.encode(s, CHARSET);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String decodePart(String s) {
		try {
			return URLDecoder.decode(s, CHARSET);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public String toString() {
		return build(false);
	}
}
