/*
 * A dialog button handler that does nothing, so pressing the button just closes the dialog.
 */
package com.lannevio.android.app;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {
	final PriceSellClickListener owner;

	EmptyDialogClickListener(PriceSellClickListener t) {
		owner = t;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
	}
}
