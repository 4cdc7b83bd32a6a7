/*
 * Closes limitHelper without writing its value back to any field.
 */
package com.lannevio.android.app;

import android.view.View;

class DealAltResetClickListener implements View.OnClickListener {
	final DealActivity owner;

	DealAltResetClickListener(DealActivity t) {
		owner = t;
	}
	
	@Override
	public void onClick(View v) {
		owner.limitHelper.dismiss();
	}
}
