/*
 * Opens the detail for a tapped cancelled-order row. The Integer id the adapter stored as the row
 * tag becomes the current product, then message 38 is sent.
 */
package com.lannevio.android.app;

import android.view.View;

import com.lannevio.android.app.util.MessageDispatcher;

class CancelledOrderRowClickListener implements View.OnClickListener {
	
	final CancelledOrderAdapter adapter;
	
	CancelledOrderRowClickListener(CancelledOrderAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		// The unboxing throws if the tag is null or not an Integer.
		int transactionId = (Integer) v.getTag();
		adapter.app.setCurrentProduct(transactionId);
				
		MessageDispatcher.send(adapter.requestMessenger, adapter.replyMessenger, 38, null);
	}
}
