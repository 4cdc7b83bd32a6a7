/*
 * Closes symbolPicker without applying a choice, so symbolField and the category stay as they
 * were.
 */
package com.lannevio.android.app;

import android.view.View;

class DealResetOrderClickListener implements View.OnClickListener {
	final DealActivity owner;

	DealResetOrderClickListener(DealActivity t) {
		owner = t;
	}
	
	@Override
	public void onClick(View v) {
		owner.symbolPicker.dismiss();
	}
}
