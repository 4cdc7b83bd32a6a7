/*
 * Handles No in the cash-movement confirmation; the empty body sends nothing, and the dialog
 * closes on its own.
 */
package com.lannevio.android.app;

import android.content.DialogInterface;

class ConfirmNoListener implements DialogInterface.OnClickListener {
	final OrderSubmitClickListener parent;
	ConfirmNoListener(OrderSubmitClickListener parent) {
		this.parent = parent;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
