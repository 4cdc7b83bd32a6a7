/*
 * On Yes, sends a sell market order built from the activity's quote and the lot read at that
 * moment, then shows a toast saying the request was sent; the screen stays open.
 */
package com.lannevio.android.app;

import android.content.DialogInterface;
import android.widget.Toast;

import com.lannevio.android.app.util.MessageDispatcher;

class SellConfirmListener implements DialogInterface.OnClickListener {
	final SellClickListener parent;
	SellConfirmListener(SellClickListener parent) {
		this.parent = parent;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {

		MessageDispatcher.sendMarketOrder(this.parent.activity.replyMessenger, this.parent.activity.requestMessenger, this.parent.activity.quote, "S", this.parent.activity.getLot());
		Toast.makeText(this.parent.activity, this.parent.activity.resources.getString(R.string.msg_request_sent), Toast.LENGTH_LONG).show();

	}

}
