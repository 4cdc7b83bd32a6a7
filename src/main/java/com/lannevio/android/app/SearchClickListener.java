/*
 * Resets the history header around the app's last update. It clears the list, sets both ends of
 * the range to the key formatted from lastUpdate, and splits that key on dashes to get the header
 * keys.
 */
package com.lannevio.android.app;

import android.view.View;

import com.lannevio.android.app.util.FormatUtils;

class SearchClickListener implements View.OnClickListener {
	final CashMovementHistoryListActivity activity;
	SearchClickListener(CashMovementHistoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		
		activity.header.clearList();
		activity.header.setRange(FormatUtils.formatKey(activity.app.lastUpdate), FormatUtils.formatKey(activity.app.lastUpdate));
		activity.header.setKeys(FormatUtils.formatKey(activity.app.lastUpdate).split("-"));
	}

}
