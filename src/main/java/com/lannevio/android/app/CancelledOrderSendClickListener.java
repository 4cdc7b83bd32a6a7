/*
 * Requests cancelled orders for a single day: lastUpdate, formatted by FormatUtils.formatDate, is
 * sent as both start and end of the range after the data manager refreshes.
 */
package com.lannevio.android.app;

import android.view.View;

import com.lannevio.android.app.util.FormatUtils;
import com.lannevio.android.app.util.MessageDispatcher;

class CancelledOrderSendClickListener implements View.OnClickListener {
	
	final CancelledOrderListActivity activity;
	
	CancelledOrderSendClickListener(CancelledOrderListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {

		String firstTransferNumber = FormatUtils.formatDate(activity.app.lastUpdate);  
		activity.app.dataManager.refresh();
		MessageDispatcher.sendDateRange(activity.requestMessenger, activity.replyMessenger, firstTransferNumber, firstTransferNumber);
	}
}
