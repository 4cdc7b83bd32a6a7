/*
 * Reloads executed orders for the range held in the top bar's two keys: it formats both keys,
 * clears the filter, refreshes the data manager and asks the service for that range.
 */
package com.lannevio.android.app;

import android.view.View;

import com.lannevio.android.app.util.FormatUtils;
import com.lannevio.android.app.util.MessageDispatcher;

class ExecutedOrderLeftButtonListener implements View.OnClickListener {
	
	final ExecutedOrderListActivity activity;
	
	ExecutedOrderLeftButtonListener(ExecutedOrderListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		
		String[] transferNumbers = activity.topBar.getKeys();
		// getKeys must return at least two entries; they are read before clearFilter runs and are
		// sent as the first and second bounds.
		String firstTransferNumber = FormatUtils.formatPart(transferNumbers[0]);  
		String secondTransferNumber = FormatUtils.formatPart(transferNumbers[1]);
		activity.topBar.clearFilter();
		activity.app.dataManager.refresh();
		MessageDispatcher.sendDateRange(activity.requestMessenger, activity.replyMessenger, firstTransferNumber, secondTransferNumber);
	}
}
