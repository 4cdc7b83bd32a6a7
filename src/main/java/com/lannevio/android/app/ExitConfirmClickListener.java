package com.lannevio.android.app;

import android.content.DialogInterface;

/**
 * Handles confirmation of the exit dialog.
 */
class ExitConfirmClickListener implements DialogInterface.OnClickListener {
	final DashboardActivity owner;

	ExitConfirmClickListener(DashboardActivity t) {
		owner = t;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// With the filter enabled, confirming goes to page 3 instead of closing the activity.
		if (owner.app.filterEnabled) {
			owner.navigate(3);
		} else {
			owner.finish();
		}
	}
}
