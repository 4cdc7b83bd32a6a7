/*
 * Closes the liquidation screen by finishing its activity when clicked.
 */
package com.lannevio.android.app;

import android.view.View;

class CloseLiquidationListener implements View.OnClickListener {
	
	final LiquidationActivity activity;
	
	CloseLiquidationListener(LiquidationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.app.getSelectedGroup();
		activity.finish();
	}
	
}
