/*
 * Clears the executed-order top bar's filter, without refreshing data or sending anything to the
 * service.
 */
package com.lannevio.android.app;

import android.view.View;

class ExecutedOrderRightButtonListener implements View.OnClickListener {
	
	final ExecutedOrderListActivity activity;
	
	ExecutedOrderRightButtonListener(ExecutedOrderListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {

		activity.topBar.clearFilter();
	}
}
