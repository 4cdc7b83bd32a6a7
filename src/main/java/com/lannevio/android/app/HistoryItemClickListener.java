/*
 * Handles a tap on a history row. The adapter put the summary key in the row's tag; that key
 * becomes the app's selected summary before message 37 is sent to the service.
 */
package com.lannevio.android.app;

import android.view.View;

import com.lannevio.android.app.util.MessageDispatcher;

class HistoryItemClickListener implements View.OnClickListener {
	
	final LiquidationHistoryAdapter adapter;
	
	HistoryItemClickListener(LiquidationHistoryAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// String.valueOf turns a missing tag into the text "null" instead of throwing.
		String key = String.valueOf(v.getTag());
		adapter.app.setSelectedPositionSummary(key);
		MessageDispatcher.send(adapter.serviceMessenger, adapter.replyMessenger, 37, null);
	}
	
}
