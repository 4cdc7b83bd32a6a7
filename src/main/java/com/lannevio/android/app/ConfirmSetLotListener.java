/*
 * Opens the slippage panel filled with the slippage button's current text, so editing starts from
 * the value already shown.
 */
package com.lannevio.android.app;

import android.view.View;

class ConfirmSetLotListener implements View.OnClickListener {
	
	final LiquidationActivity activity;
	
	ConfirmSetLotListener(LiquidationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.slippagePanel.show();
		activity.slippagePanel.setValue(activity.slippageButton.getText().toString());
	}
	
}
