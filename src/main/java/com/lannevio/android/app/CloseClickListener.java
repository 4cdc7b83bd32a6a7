/*
 * Closes the cash-movement screen by finishing its activity when the view is clicked.
 */
package com.lannevio.android.app;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final CashMovementActivity activity;
	CloseClickListener(CashMovementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}

}
