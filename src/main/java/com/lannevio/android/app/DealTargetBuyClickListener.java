/*
 * Opens targetHelper for the buy side. It clears sellSide so that DealTargetLoadClickListener
 * writes back to buyTifField, and seeds the helper with that field's text.
 */
package com.lannevio.android.app;

import android.view.View;

class DealTargetBuyClickListener implements View.OnClickListener {
	final DealActivity owner;

	DealTargetBuyClickListener(DealActivity t) {
		owner = t;
	}
	
	@Override
	public void onClick(View v) {
		owner.targetHelper.sellSide = false;
		owner.targetHelper.setValue(owner.buyTifField.getText().toString());
		owner.targetHelper.show();
	}
}
