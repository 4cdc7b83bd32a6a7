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
		activity.topBar.clear();
		activity.topBar.addItem(FormatUtils.formatRange(activity.app.lastUpdate), FormatUtils.formatRange(activity.app.lastUpdate));
		activity.topBar.setItems(FormatUtils.formatRange(activity.app.lastUpdate).split("-"));
	}
	
}
