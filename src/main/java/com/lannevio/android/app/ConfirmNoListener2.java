/*
 * Negative-button handler for the confirmation dialog; its only effect is the dialog's default
 * dismissal.
 */
package com.lannevio.android.app;

import android.content.DialogInterface;

class ConfirmNoListener2 implements DialogInterface.OnClickListener {
	
	final ConfirmDialogClickListener parent;
	
	ConfirmNoListener2(ConfirmDialogClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
	
}
