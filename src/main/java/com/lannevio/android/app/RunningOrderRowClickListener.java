/*
 * Handles a tap on a pending-order row. It stores the row's Integer tag as the application's
 * current item, then asks the activity to show the detail.
 */
package com.lannevio.android.app;

import android.view.View;

/**
 * Makes the tapped pending order the current item and shows its detail.
 */
class RunningOrderRowClickListener implements View.OnClickListener {
	final RunningOrderListActivity activity;

	RunningOrderRowClickListener(RunningOrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.app.setCurrentItem((Integer) v.getTag());
		// showDetail takes no argument, so the selection must be stored before it runs.
		activity.showDetail();
	}
}
