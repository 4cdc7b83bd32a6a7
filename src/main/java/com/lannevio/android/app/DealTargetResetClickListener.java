/*
 * Closes targetHelper without writing back, so both tif fields keep their text.
 */
package com.lannevio.android.app;

import android.view.View;

class DealTargetResetClickListener implements View.OnClickListener {
	final DealActivity owner;

	DealTargetResetClickListener(DealActivity t) {
		owner = t;
	}
	
	@Override
	public void onClick(View v) {
		owner.targetHelper.dismiss();
	}
}
