/*
 * Confirms a sell by sending a market order with side "S" for the adapter's selectedItem and lot.
 * These values are read when the button is pressed, not when the dialog was built.
 */
package com.lannevio.android.app;

import android.content.DialogInterface;

import com.lannevio.android.app.util.MessageDispatcher;

class SellConfirmClickListener implements DialogInterface.OnClickListener {
	final PriceSellClickListener owner;

	SellConfirmClickListener(PriceSellClickListener t) {
		owner = t;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		MessageDispatcher.sendMarketOrder(owner.adapter.replyMessenger, owner.adapter.requestMessenger,
				owner.adapter.selectedItem, "S", owner.adapter.lot);
	}
}
