/*
 * Resolves Android string resources by name at run time, optionally in a locale other than the
 * app's. Every public method funnels into resolve, which returns a given fallback text when no
 * string of that name exists, so callers always get printable text.
 */
package com.lannevio.android.app.util;

import android.content.res.Configuration;
import android.content.res.Resources;

import com.lannevio.android.app.R;

import java.util.Locale;

/**
 * Texts of the server's message codes: the string "msg_" + code in the given language.
 */
public class Localizer {

	/** The text of the code, or the code itself when there is no such string. */
	public static String getText(Resources res, String code, Locale locale) {
		return resolve(res, "msg_" + code, code, locale);
	}

	public static String getText(android.content.Context context, String code, Locale locale) {
		return getText(context.getResources(), code, locale);
	}

	public static String getString(android.content.Context context, String code, Locale locale) {
		return getText(context.getResources(), code, locale);
	}

	public static String getMessage(Resources res, String code, Locale locale) {
		return getText(res, code, locale);
	}


	/** The string named name (e.g. "bankname" + bank code) in the given language, or name itself. */
	public static String lookup(Resources res, String name, Locale locale) {
		return resolve(res, name, name, locale);
	}

	/** The string named name in the given language (the resources' own when null), or fallback. */
	private static String resolve(Resources res, String name, String fallback, Locale locale) {
		// getIdentifier returns 0 for an unknown name; the package is taken from the R class, so
		// it follows the app's resource package.
		int id = res.getIdentifier(name, "string", R.class.getPackage().getName());
		if (id == 0) {
			return fallback;
		}
		if (locale == null) {
			return res.getString(id);
		}
		// The configuration is copied and a separate Resources is built, so the app's own
		// resources keep their locale.
		Configuration config = new Configuration(res.getConfiguration());
		config.setLocale(locale);
		return new Resources(res.getAssets(), res.getDisplayMetrics(), config).getString(id);
	}
}
