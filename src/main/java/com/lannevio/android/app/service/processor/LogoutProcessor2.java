/*
 * Logs the user out: it flags the service as logged out by the user, disables the filter, sends a
 * logout map immediately, disconnects, and clears the session and current user. A failed send is
 * logged, but the disconnect still runs, and process returns true in every case.
 */
package com.lannevio.android.app.service.processor;

import android.os.Message;
import android.util.Log;

import com.lannevio.android.app.service.FxMobileTraderService;
import com.lannevio.android.app.util.MessageMap;

public class LogoutProcessor2 implements MessageProcessor {
	private final String tag = "LogoutProcessor";
	
	private final LogoutCallback logoutCallback;

	public LogoutProcessor2() {
		logoutCallback = new LogoutCallback(this);
	}

	public boolean process(Message msg, FxMobileTraderService service) {
		boolean done = true;
		service.loggedOutByUser = true;
		service.app.filterEnabled = false;

		try {
			MessageMap lm = MessageMap.create(1, 2);
			try {
				service.connection.sendImmediately(lm.build(true));
			} catch (Exception exception) {
				Log.e(tag, exception.getLocalizedMessage(), exception.fillInStackTrace());
			}
			service.connection.disconnect();
			service.app.session.clear();
			service.app.currentUser = null;
		} catch (Exception exception) {
			Log.e(tag, exception.getLocalizedMessage(), exception.fillInStackTrace());
		}
		// Clients get code 2 unless the bundle holds redirect set to false; a missing key counts
		// as a redirect.
		if(!msg.getData().containsKey("redirect")
				|| msg.getData().getBoolean("redirect")){
			service.notifyClients(2, null);
		}

		return done;
	}
}
