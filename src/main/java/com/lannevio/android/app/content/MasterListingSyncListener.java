/*
 * Handles a button tap by calling the activity's sync and then its onResume, so the resume logic
 * runs right after sync returns.
 */
package com.lannevio.android.app.content;

import android.view.View;

class MasterListingSyncListener implements View.OnClickListener {
	final MasterListingActivitiy activity;

	MasterListingSyncListener(MasterListingActivitiy activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sync();
		activity.onResume();
	}
}
