/*
 * Sends the liquidation request once the user confirms. It sends the lot and slippage text from
 * the activity's buttons to the service with the selected order, shows a toast and closes the
 * screen. A lot that parses to zero, or fails to parse, stops the send and shows a localized
 * warning.
 */
package com.lannevio.android.app;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.Toast;

import com.lannevio.android.app.quote.OrderEntry;
import com.lannevio.android.app.util.FormatUtils;
import com.lannevio.android.app.util.Localizer;
import com.lannevio.android.app.util.MessageDispatcher;

class ConfirmYesListener2 implements DialogInterface.OnClickListener {
	
	final ConfirmDialogClickListener parent;
	
	ConfirmYesListener2(ConfirmDialogClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		OrderEntry order = parent.activity.app.getSelectedGroup();
		// Text that cannot be parsed falls back to 0.0, so a lot such as "abc" is treated the same
		// as zero.
		if (FormatUtils.toDouble(((Button) parent.activity.findViewById(R.id.btnLot)).getText().toString(), 0.0) == 0) {
			Toast.makeText(parent.activity, Localizer.getText(parent.activity.resources, "616", parent.activity.app.locale), Toast.LENGTH_LONG).show();
		} else {
			double ask = order.quote.getPrices()[1];
			double bid = order.quote.getPrices()[0];
			// Lot and slippage are sent as the strings on the buttons, and the reply messenger is
			// passed along with the request.
			MessageDispatcher.send(parent.activity.requestMessenger, parent.activity.replyMessenger, order, parent.activity.lotButton.getText().toString(), parent.activity.slippageButton.getText().toString());
			Toast.makeText(parent.activity, parent.activity.resources.getString(R.string.msg_request_sent), Toast.LENGTH_LONG).show();
			// Only the send path finishes the activity; with a zero lot the user stays on the
			// screen to correct it.
			parent.activity.finish();
		}
	}
	
}
