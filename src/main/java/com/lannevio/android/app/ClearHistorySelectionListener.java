/*
 * Clears the filter on the history screen's top bar when clicked, with no request sent to the
 * service.
 */
package com.lannevio.android.app;

import android.view.View;

class ClearHistorySelectionListener implements View.OnClickListener {
	
	final LiquidationHistoryListActivity activity;
	
	ClearHistorySelectionListener(LiquidationHistoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.topBar.clearFilter();
	}
	
}
