/*
 * Requests history for the range chosen on the top bar. Its first two keys are formatted as start
 * and end; then the filter is cleared, the data manager reloads and the range is sent.
 */
package com.lannevio.android.app;

import android.view.View;

import com.lannevio.android.app.util.FormatUtils;
import com.lannevio.android.app.util.MessageDispatcher;

class ShareSelectedClickListener implements View.OnClickListener {
	
	final LiquidationHistoryListActivity activity;
	
	ShareSelectedClickListener(LiquidationHistoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Needs at least two keys, or ArrayIndexOutOfBoundsException is thrown; the keys are read
		// before clearFilter runs.
		String[] s = activity.topBar.getKeys();
		String b = FormatUtils.formatPart(s[0]);
		String e = FormatUtils.formatPart(s[1]);
		activity.topBar.clearFilter();
		activity.app.dataManager.reload();
		MessageDispatcher.sendDateRange(activity.requestMessenger, activity.replyMessenger, b, e);
	}
	
}
