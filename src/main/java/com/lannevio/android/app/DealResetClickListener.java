/*
 * Closes noteHelper without copying its value, leaving noteField unchanged.
 */
package com.lannevio.android.app;

import android.view.View;

class DealResetClickListener implements View.OnClickListener {
	final DealActivity owner;

	DealResetClickListener(DealActivity t) {
		owner = t;
	}
	
	@Override
	public void onClick(View v) {
		owner.noteHelper.dismiss();
	}
}
