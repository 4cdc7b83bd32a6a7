/*
 * Handles a button tap by calling the activity's refresh and then its onResume, in that order.
 */
package com.lannevio.android.app.content;

import android.view.View;

class MasterListingRefreshListener implements View.OnClickListener {
	final MasterListingActivitiy activity;

	MasterListingRefreshListener(MasterListingActivitiy activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.refresh();
		activity.onResume();
	}
}
