/*
 * Handles the cancel button on the trade detail screen by asking for confirmation in an alert
 * dialog. The yes button goes to ConfirmCancelListener and the no button to DismissDialogListener,
 * and both hold this listener as their owner.
 */
package com.lannevio.android.app.detail;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.lannevio.android.app.R;

class CancelOrderClickListener implements View.OnClickListener {
	final TradeBinder owner;

	CancelOrderClickListener(TradeBinder owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		// Captures the current item's id on the TradeBinder before the dialog opens, so a later
		// confirmation sends this number even if the current item changes while the dialog is up.
		owner.orderNo = owner.application.getCurrentItem().boxedId;
		AlertDialog alertDialog = new AlertDialog.Builder(owner.context).create();
		alertDialog.setMessage(owner.resources.getText(R.string.are_you_sure));
		alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,
				owner.resources.getText(R.string.yes), new ConfirmCancelListener(this));
		alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
				owner.resources.getText(R.string.no), new DismissDialogListener(this));
		alertDialog.show();

	}
}
