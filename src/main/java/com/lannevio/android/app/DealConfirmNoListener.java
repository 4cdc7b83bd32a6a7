/*
 * Handles the confirmation dialog's no button. onClick is empty, so the dialog closes and nothing
 * is sent.
 */
package com.lannevio.android.app;

import android.content.DialogInterface;

class DealConfirmNoListener implements DialogInterface.OnClickListener {
	final DealConfirmClickListener owner;

	DealConfirmNoListener(DealConfirmClickListener t) {
		owner = t;
	}
	
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
	}
}
