/*
 * Each row's tag holds its index into the application's items, so the click selects by that index
 * before asking the service.
 */
package com.lannevio.android.app;

import android.view.View;

import com.lannevio.android.app.util.MessageDispatcher;

/**
 * Selects the executed order of the row and asks the service for its detail (answered by 29).
 */
class ExecutedOrderRowClickListener implements View.OnClickListener {
	
	final ExecutedOrderAdapter adapter;
	
	ExecutedOrderRowClickListener(ExecutedOrderAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		adapter.app.setCurrentItemByIndex((Integer) v.getTag());
		// No data is sent; the service works from the selection made on the line before.
		MessageDispatcher.send(adapter.requestMessenger, adapter.replyMessenger, 39, null);
	}
}
