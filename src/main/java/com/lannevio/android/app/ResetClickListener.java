/*
 * Copies the slippage panel's value onto the slippage button, then clears the panel.
 */
package com.lannevio.android.app;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
	
	final LiquidationActivity activity;
	
	ResetClickListener(LiquidationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The value is read before clear so the entered text is not lost.
		activity.slippageButton.setText(activity.slippagePanel.getValue());
		activity.slippagePanel.clear();
	}
	
}
