package com.lannevio.android.app;

import android.view.View;

import com.lannevio.android.app.util.FormatUtils;

/**
 * Resets the header and sets both range ends to the current app date.
 */
class SearchClickListener implements View.OnClickListener {
	final CashMovementHistoryListActivity activity;
	SearchClickListener(CashMovementHistoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		
		activity.header.reset();
		activity.header.setDates(FormatUtils.dateOnly(activity.appState.currentDate), FormatUtils.dateOnly(activity.appState.currentDate));
		// Splits the date on "-" into parts for the header's separate date fields.
		activity.header.setDateParts(FormatUtils.dateOnly(activity.appState.currentDate).split("-"));
	}

}
