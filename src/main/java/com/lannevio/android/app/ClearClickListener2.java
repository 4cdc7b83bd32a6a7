/*
 * Clears the slippage panel on click, dropping its entered value without copying it to the
 * slippage button.
 */
package com.lannevio.android.app;

import android.view.View;

class ClearClickListener2 implements View.OnClickListener {
	
	final LiquidationActivity activity;
	
	ClearClickListener2(LiquidationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.slippagePanel.clear();
	}
	
}
