/*
 * Opens targetHelper for the sell side. It sets sellSide so the load listener writes to
 * sellTifField, and seeds the helper with that field's text.
 */
package com.lannevio.android.app;

import android.view.View;

class DealTargetSellClickListener implements View.OnClickListener {
	final DealActivity owner;

	DealTargetSellClickListener(DealActivity t) {
		owner = t;
	}
	
	@Override
	public void onClick(View v) {
		owner.targetHelper.sellSide = true;
		owner.targetHelper.setValue(owner.sellTifField.getText().toString());
		owner.targetHelper.show();
	}
}
