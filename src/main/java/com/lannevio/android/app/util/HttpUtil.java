/*
 * Fetches a URL body as UTF-8 text through HttpURLConnection, with 15-second connect and read
 * timeouts, returning null on any I/O failure.
 */
package com.lannevio.android.app.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP GET helpers.
 */
public class HttpUtil {
	static final int TIMEOUT = 15000;

	/** The body of a GET on url as UTF-8 text, or null when the request fails. */
	public static String readString(URL url) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Buffers the whole body before decoding, so a UTF-8 character split across two reads
			// is decoded whole.
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (IOException e) {
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
