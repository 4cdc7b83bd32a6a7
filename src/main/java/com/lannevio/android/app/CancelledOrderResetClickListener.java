/*
 * Clears the cancelled-order header's filter when clicked; nothing is sent or refreshed.
 */
package com.lannevio.android.app;

import android.view.View;

class CancelledOrderResetClickListener implements View.OnClickListener {
	
	final CancelledOrderListActivity activity;
	
	CancelledOrderResetClickListener(CancelledOrderListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {

		activity.header.clearFilter();
	}
}
