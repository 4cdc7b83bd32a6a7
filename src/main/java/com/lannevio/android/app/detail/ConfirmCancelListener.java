/*
 * Runs when the user confirms the cancel dialog. It sends message code 19 with the order number
 * saved by CancelOrderClickListener, resets the trade holder and shows a long toast saying the
 * request was sent.
 */
package com.lannevio.android.app.detail;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import com.lannevio.android.app.R;
import com.lannevio.android.app.util.MessageDispatcher;

class ConfirmCancelListener implements DialogInterface.OnClickListener {

	final CancelOrderClickListener owner;

	ConfirmCancelListener(CancelOrderClickListener owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {

		Bundle payload = new Bundle();
		// Reads, through the owner chain, the number stored on the TradeBinder when the dialog
		// opened, not the current item at confirm time.
		payload.putInt("orderno", owner.owner.orderNo);

		MessageDispatcher.send(owner.owner.messenger,
				owner.owner.secondaryMessenger,
				19, payload);
		owner.owner.holder.reset();
		Toast.makeText(owner.owner.context,
				owner.owner.resources.getString(R.string.msg_request_sent), Toast.LENGTH_LONG)
				.show();
	}
}
