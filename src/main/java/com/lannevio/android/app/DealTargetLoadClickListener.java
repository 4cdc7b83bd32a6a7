/*
 * Writes targetHelper's value into the tif field chosen by sellSide, which is set by whichever
 * target button opened the helper, then closes the helper.
 */
package com.lannevio.android.app;

import android.view.View;

class DealTargetLoadClickListener implements View.OnClickListener {
	final DealActivity owner;

	DealTargetLoadClickListener(DealActivity t) {
		owner = t;
	}
	
	@Override
	public void onClick(View v) {
		if (owner.targetHelper.sellSide) {
			owner.sellTifField.setText(owner.targetHelper.getValue());
		} else {
			owner.buyTifField.setText(owner.targetHelper.getValue());
		}
		owner.targetHelper.dismiss();
	}
}
