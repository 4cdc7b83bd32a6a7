/*
 * Copies the value chosen in limitHelper into limitBuyField, then closes the helper. Only the buy
 * field is written.
 */
package com.lannevio.android.app;

import android.view.View;

class DealAltLoadClickListener implements View.OnClickListener {
	final DealActivity owner;

	DealAltLoadClickListener(DealActivity t) {
		owner = t;
	}
	
	@Override
	public void onClick(View v) {
		owner.limitBuyField.setText(owner.limitHelper.getValue());
		owner.limitHelper.dismiss();	
	}
}
