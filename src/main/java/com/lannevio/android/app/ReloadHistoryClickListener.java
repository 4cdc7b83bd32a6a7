/*
 * Resets the history top bar to the app's last update: clears its list, sets both ends of the
 * range to that date's key, and sets the keys to that key split on hyphens.
 */
package com.lannevio.android.app;

import android.view.View;

import com.lannevio.android.app.util.FormatUtils;

class ReloadHistoryClickListener implements View.OnClickListener {
	
	final LiquidationHistoryListActivity activity;
	
	ReloadHistoryClickListener(LiquidationHistoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.topBar.clearList();
		activity.topBar.setRange(FormatUtils.formatKey(activity.app.lastUpdate), FormatUtils.formatKey(activity.app.lastUpdate));
		activity.topBar.setKeys(FormatUtils.formatKey(activity.app.lastUpdate).split("-"));
	}
	
}
