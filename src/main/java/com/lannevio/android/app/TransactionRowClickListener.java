/*
 * Handles a tap on a transaction row. It stores the row's tagged code as the application's current
 * selection, then sends request 36 through the adapter's request messenger, naming the adapter's
 * reply messenger.
 */
package com.lannevio.android.app;

import android.view.View;

import com.lannevio.android.app.util.MessageDispatcher;

/**
 * Selects the transaction of the row and asks the service for its detail (answered by 26).
 */
class TransactionRowClickListener implements View.OnClickListener {
	final TransactionAdapter adapter;

	TransactionRowClickListener(TransactionAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.app.setCurrentAccount(String.valueOf(v.getTag()));
		// The selection is stored first because the request itself carries no data.
		MessageDispatcher.send(adapter.requestMessenger, adapter.replyMessenger, 36, null);
	}
}
