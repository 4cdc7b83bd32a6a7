/*
 * Builds a launcher query URL from a key and an optional version and package, fetches it through
 * HttpUtil, and returns the body text.
 */
package com.lannevio.android.app.util;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Reads the launcher metadata (server lists, command line, package, accepted versions) for a key.
 */
public class MetadataFetcher {
	static final String LAUNCHER_URL = "http://launcher-one.example/metadata/applauncher.asp?key=";

	public static String fetch(String key) {
		return fetchForVersion(key, null, LAUNCHER_URL, null);
	}

	/** The metadata text for key from baseUrl, or "" when it cannot be read. */
	public static String fetchForVersion(String key, String version, String baseUrl, String packageName) {
		try {
			// Each part is URL-encoded; version and package are added only when not null, so fetch
			// sends the key alone.
			String url = baseUrl + URLEncoder.encode(key, "UTF-8");
			if (version != null) {
				url += "&version=" + URLEncoder.encode(version, "UTF-8");
			}
			if (packageName != null) {
				url += "&package=" + URLEncoder.encode(packageName, "UTF-8");
			}
			String body = HttpUtil.readString(new URL(url));
			// A failed request and an empty body both come back as "", so callers cannot tell them
			// apart.
			return body == null ? "" : body;
		} catch (MalformedURLException e) {
			return "";
		} catch (java.io.UnsupportedEncodingException e) {
			return "";
		}
	}
}
