/*
 * Requests cash movements between the header's two range keys, formatted as from and to, after
 * clearing the header filter and refreshing the data manager.
 */
package com.lannevio.android.app;

import android.view.View;

import com.lannevio.android.app.util.FormatUtils;
import com.lannevio.android.app.util.MessageDispatcher;

class RangeSearchClickListener implements View.OnClickListener {
	final CashMovementHistoryListActivity activity;
	RangeSearchClickListener(CashMovementHistoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// getKeys must return at least two entries: index 0 is the start of the range and index 1
		// the end.
		String[] dates = activity.header.getKeys();
		String from = FormatUtils.formatPart(dates[0]);
		String to = FormatUtils.formatPart(dates[1]);
		activity.header.clearFilter();
		activity.appState.dataManager.refresh();
		MessageDispatcher.sendDateRange(activity.requestMessenger, activity.replyMessenger, from, to);
	}

}
