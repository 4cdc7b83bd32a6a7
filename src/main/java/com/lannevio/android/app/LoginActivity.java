package com.lannevio.android.app;

import android.app.Activity;

import com.lannevio.android.app.util.HttpUtil;

import java.net.URL;

/**
 * The login screen.
 */
public class LoginActivity extends BaseActivity {

	/** Runs a GET of url on a worker thread; the callback gets the body (on activity's UI thread when given). */
	public static void sendRequest(Activity activity, String url, ResultCallback callback) {
		new Thread(new LoginTask2(url, activity, callback)).start();
	}

	/** The body of a GET of url; a failed request gives "-1". */
	public static String submitRequest(String url) throws Exception {
		String result = HttpUtil.readString(new URL(url));
		return result == null ? "-1" : result;
	}

	@Override
	public boolean isRetryAllowed() {
		return true;
	}
}
