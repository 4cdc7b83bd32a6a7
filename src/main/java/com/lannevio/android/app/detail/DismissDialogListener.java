/*
 * Handler for the dialog's no button that does nothing. The alert dialog closes itself when the
 * button is pressed, and no message is sent.
 */
package com.lannevio.android.app.detail;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

	final CancelOrderClickListener owner;

	DismissDialogListener(CancelOrderClickListener owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {

	}
}
