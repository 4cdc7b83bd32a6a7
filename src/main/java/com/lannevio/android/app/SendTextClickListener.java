/*
 * Opens the contract panel filled with the lot button's current text so the lot can be edited;
 * LotClampClickListener later applies the value with a cap.
 */
package com.lannevio.android.app;

import android.view.View;

import com.lannevio.android.app.util.Emailer;

class SendTextClickListener implements View.OnClickListener {
	
	final LiquidationActivity activity;
	
	SendTextClickListener(LiquidationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.contractPanel.show();
		
		activity.contractPanel.setValue(activity.lotButton.getText().toString());
	}
	
}
