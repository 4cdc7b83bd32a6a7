/*
 * Copies noteHelper's value into noteField and closes the helper, completing the edit that
 * DealSaveClickListener opened.
 */
package com.lannevio.android.app;

import android.view.View;

class DealLoadClickListener implements View.OnClickListener {
	final DealActivity owner;

	DealLoadClickListener(DealActivity t) {
		owner = t;
	}
	
	@Override
	public void onClick(View v) {
		owner.noteField.setText(owner.noteHelper.getValue());
		owner.noteHelper.dismiss();
	}
}
