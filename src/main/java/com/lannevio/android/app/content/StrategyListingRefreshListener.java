/*
 * Handles a button tap by calling the activity's reload and then its onResume, in that order.
 */
package com.lannevio.android.app.content;

import android.view.View;

class StrategyListingRefreshListener implements View.OnClickListener {
	final StrategyListingActivitiy activity;

	StrategyListingRefreshListener(StrategyListingActivitiy activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.reload();
		activity.onResume();
	}
}
