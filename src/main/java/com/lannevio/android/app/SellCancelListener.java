/*
 * Handles No on the sell confirmation; its empty body sends nothing, and the dialog closes on its
 * own.
 */
package com.lannevio.android.app;

import android.content.DialogInterface;

class SellCancelListener implements DialogInterface.OnClickListener {
	final SellClickListener parent;
	SellCancelListener(SellClickListener parent) {
		this.parent = parent;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
