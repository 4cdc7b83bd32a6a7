/*
 * Opens symbolPicker preset to the current symbol. DealPlaceOrderClickListener applies a choice,
 * and DealResetOrderClickListener cancels.
 */
package com.lannevio.android.app;

import android.view.View;

class DealSubmitClickListener implements View.OnClickListener {
	final DealActivity owner;

	DealSubmitClickListener(DealActivity t) {
		owner = t;
	}

	@Override
	public void onClick(View arg0) {
		owner.symbolPicker.update(null, owner.symbolField.getText().toString());
		owner.symbolPicker.show();
	}
}
