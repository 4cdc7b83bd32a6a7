/*
 * Asks the user to confirm before a liquidation is sent by building an alert with yes and no
 * buttons. Both button listeners get this object so they can reach the activity.
 */
package com.lannevio.android.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

class ConfirmDialogClickListener implements View.OnClickListener {
	
	final LiquidationActivity activity;
	
	ConfirmDialogClickListener(LiquidationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AlertDialog dialog = new AlertDialog.Builder(activity).create();
		dialog.setMessage(activity.resources.getText(R.string.are_you_sure));
		
		// The yes listener does the send. The no listener does nothing, so the negative button
		// only dismisses the dialog.
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.resources.getText(R.string.yes), new ConfirmYesListener2(this));
		dialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.resources.getText(R.string.no), new ConfirmNoListener2(this));
		
		dialog.show();
	}
	
}
