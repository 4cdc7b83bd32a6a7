/*
 * Sends a refresh request through the activity's request and reply messengers each time it runs.
 */
package com.lannevio.android.app;

import com.lannevio.android.app.util.MessageDispatcher;

class RefreshRunnable implements Runnable {
	final CashMovementActivity activity;
	RefreshRunnable(CashMovementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		MessageDispatcher.sendRefresh(activity.requestMessenger, activity.replyMessenger);
	}
}
