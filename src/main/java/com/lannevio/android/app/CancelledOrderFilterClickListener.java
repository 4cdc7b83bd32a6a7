/*
 * Resets the cancelled-order header to one day: on click it empties the header list, then sets
 * both ends of the range to the application's lastUpdate, formatted by FormatUtils.formatKey. The
 * same string, split on "-", becomes the header keys.
 */
package com.lannevio.android.app;

import android.view.View;

import com.lannevio.android.app.util.FormatUtils;

class CancelledOrderFilterClickListener implements View.OnClickListener {
	
	final CancelledOrderListActivity activity;
	
	CancelledOrderFilterClickListener(CancelledOrderListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		
		activity.header.clearList();
		activity.header.setRange(FormatUtils.formatKey(activity.app.lastUpdate), FormatUtils.formatKey(activity.app.lastUpdate));
		activity.header.setKeys(FormatUtils.formatKey(activity.app.lastUpdate).split("-"));
	}
}
