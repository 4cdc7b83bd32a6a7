/*
 * Resets the top bar to the single day of the application's last update: it clears the list, sets
 * both range ends to that day's key and stores the key's parts, split on "-", as the keys.
 */
package com.lannevio.android.app;

import android.view.View;

import com.lannevio.android.app.util.FormatUtils;

class ExecutedOrderSelectDateListener implements View.OnClickListener {
	
	final ExecutedOrderListActivity activity;
	
	ExecutedOrderSelectDateListener(ExecutedOrderListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		
		activity.topBar.clearList();
		activity.topBar.setRange(FormatUtils.formatKey(activity.app.lastUpdate), FormatUtils.formatKey(activity.app.lastUpdate));
		activity.topBar.setKeys(FormatUtils.formatKey(activity.app.lastUpdate).split("-"));
	}
}
