/*
 * Runs a search over the range entered in the header. It formats the two keys with
 * FormatUtils.formatPart, clears the filter, refreshes the data manager and sends both values as
 * one date-range request.
 */
package com.lannevio.android.app;

import android.view.View;

import com.lannevio.android.app.util.FormatUtils;
import com.lannevio.android.app.util.MessageDispatcher;

class CancelledOrderSearchClickListener implements View.OnClickListener {
	
	final CancelledOrderListActivity activity;
	
	CancelledOrderSearchClickListener(CancelledOrderListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		
		// Needs at least two keys, or transferNumbers[1] throws. Both keys are read before
		// clearFilter runs.
		String[] transferNumbers = activity.header.getKeys();
		String firstTransferNumber = FormatUtils.formatPart(transferNumbers[0]);  
		String secondTransferNumber = FormatUtils.formatPart(transferNumbers[1]);
		activity.header.clearFilter();
		activity.app.dataManager.refresh();
		MessageDispatcher.sendDateRange(activity.requestMessenger, activity.replyMessenger, firstTransferNumber, secondTransferNumber);
	}
}
