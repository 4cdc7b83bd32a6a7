/*
 * Closes the lot panel by clearing it, leaving the selected group and the lot button as they are.
 */
package com.lannevio.android.app;

import android.view.View;

class CancelLotClickListener implements View.OnClickListener {
	
	final LiquidationActivity activity;
	
	CancelLotClickListener(LiquidationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.lotPanel.clear();
	}
	
}
