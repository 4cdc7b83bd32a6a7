/*
 * Closes the deal screen by finishing its activity, without sending anything.
 */
package com.lannevio.android.app;

import android.view.View;

class DealCloseClickListener implements View.OnClickListener {
	final DealActivity owner;

	DealCloseClickListener(DealActivity t) {
		owner = t;
	}

	@Override
	public void onClick(View arg0) {
		owner.finish();
	}
}
