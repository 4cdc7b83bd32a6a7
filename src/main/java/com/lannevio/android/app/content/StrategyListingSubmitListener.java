/*
 * Handles a button tap by calling the activity's submit and then its onResume, so the resume logic
 * runs after submit returns.
 */
package com.lannevio.android.app.content;

import android.view.View;

class StrategyListingSubmitListener implements View.OnClickListener {
	final StrategyListingActivitiy activity;

	StrategyListingSubmitListener(StrategyListingActivitiy activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submit();
		activity.onResume();
	}
}
