package com.lannevio.android.app;

import android.content.DialogInterface;

import com.lannevio.android.app.service.FxMobileTraderService;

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
		// With the filter enabled, confirming logs out instead of closing the activity.
		if (owner.app.filterEnabled) {
			owner.navigate(FxMobileTraderService.MSG_LOGOUT);
		} else {
			owner.finish();
		}
	}
}
