/*
 * Negative button of the order confirmation dialog; it takes no action, so the dialog just closes
 * and no order is sent.
 */
package com.lannevio.android.app;

import android.content.DialogInterface;

class OrderConfirmNoListener implements DialogInterface.OnClickListener {
	final OrderSubmitClickListener2 owner;
	OrderConfirmNoListener(OrderSubmitClickListener2 o) {
		owner = o;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
