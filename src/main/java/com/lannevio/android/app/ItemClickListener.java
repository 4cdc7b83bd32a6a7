/*
 * Selects the cash movement of the clicked history row by the row's tag, then sends message 67
 * with no data.
 */
package com.lannevio.android.app;

import android.view.View;

import com.lannevio.android.app.util.MessageDispatcher;

class ItemClickListener implements View.OnClickListener {
	final CashMovementHistoryAdapter adapter;
	ItemClickListener(CashMovementHistoryAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {

		// A view with no tag yields the string "null" here rather than a null id.
		String orderId = String.valueOf(view.getTag());
		this.adapter.app.setSelectedCashMovement(orderId);
		MessageDispatcher.send(adapter.requestMessenger, adapter.replyMessenger, 67, null);
	}
}
