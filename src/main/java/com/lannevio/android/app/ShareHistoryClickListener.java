/*
 * Requests history for the one day of the app's last update. The date is formatted once and sent
 * as both start and end, after the data manager reloads.
 */
package com.lannevio.android.app;

import android.view.View;

import com.lannevio.android.app.util.FormatUtils;
import com.lannevio.android.app.util.MessageDispatcher;

class ShareHistoryClickListener implements View.OnClickListener {
	
	final LiquidationHistoryListActivity activity;
	
	ShareHistoryClickListener(LiquidationHistoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String key = FormatUtils.formatDate(activity.app.lastUpdate);
		activity.app.dataManager.reload();
		MessageDispatcher.sendDateRange(activity.requestMessenger, activity.replyMessenger, key, key);
	}
	
}
