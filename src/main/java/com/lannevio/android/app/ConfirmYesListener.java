/*
 * Sends the confirmed cash-movement request with the values captured when Submit was pressed,
 * shows a toast saying the request went out, and closes the screen.
 */
package com.lannevio.android.app;

import android.content.DialogInterface;
import android.widget.Toast;

import com.lannevio.android.app.util.MessageDispatcher;

class ConfirmYesListener implements DialogInterface.OnClickListener {
	final OrderSubmitClickListener parent;
	final String amount;
	final String password;
	final String direction;
	final boolean marginVisible;
	final String margin;
	ConfirmYesListener(OrderSubmitClickListener parent, String amount, String password, String direction, boolean marginVisible, String margin) {
		this.parent = parent;
		this.amount = amount;
		this.password = password;
		this.direction = direction;
		this.marginVisible = marginVisible;
		this.margin = margin;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {


		// The margin value is passed only when its field was visible at submit time; otherwise
		// null is sent in its place.
		MessageDispatcher.sendCashMovement(parent.activity.requestMessenger, parent.activity.replyMessenger, amount, password, direction, marginVisible?margin:null);
		
		Toast.makeText(this.parent.activity, this.parent.activity.resources.getString(R.string.msg_request_sent), Toast.LENGTH_LONG).show();
		this.parent.activity.finish();
	}

}
