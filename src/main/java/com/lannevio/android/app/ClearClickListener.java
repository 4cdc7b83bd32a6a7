/*
 * Clears the filter of the cash-movement history header when clicked; nothing is sent or reloaded.
 */
package com.lannevio.android.app;

import android.view.View;

class ClearClickListener implements View.OnClickListener {
	final CashMovementHistoryListActivity activity;
	ClearClickListener(CashMovementHistoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.header.clearFilter();
	}

}
