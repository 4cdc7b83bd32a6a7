/*
 * Clears the contract panel when clicked and leaves the lot button's text alone.
 */
package com.lannevio.android.app;

import android.view.View;

class ResetCalcClickListener implements View.OnClickListener {
	
	final LiquidationActivity activity;
	
	ResetCalcClickListener(LiquidationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.contractPanel.clear();
	}
	
}
