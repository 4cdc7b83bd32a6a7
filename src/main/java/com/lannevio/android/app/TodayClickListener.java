/*
 * Requests today's cash movements after refreshing the data manager; the current date is formatted
 * once and used as both ends of the range.
 */
package com.lannevio.android.app;

import android.view.View;

import com.lannevio.android.app.util.FormatUtils;
import com.lannevio.android.app.util.MessageDispatcher;

import java.util.Date;

class TodayClickListener implements View.OnClickListener {
	final CashMovementHistoryListActivity activity;
	TodayClickListener(CashMovementHistoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		String temp = FormatUtils.formatDate(new Date());
		activity.appState.dataManager.refresh();
		MessageDispatcher.sendDateRange(activity.requestMessenger, activity.replyMessenger, temp, temp);
	}

}
