/*
 * Asks for confirmation before an order is sent. The dialog's yes button runs
 * DealConfirmYesListener, which validates and sends the order; its no button runs a listener that
 * does nothing. Both listeners receive this one so they can reach the activity.
 */
package com.lannevio.android.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

class DealConfirmClickListener implements View.OnClickListener {
	final DealActivity owner;

	DealConfirmClickListener(DealActivity t) {
		owner = t;
	}
	
	@Override
	public void onClick(View arg0) {
		AlertDialog alertDialog = new AlertDialog.Builder(owner).create();
		alertDialog.setMessage(owner.resources.getText(R.string.are_you_sure));

		alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, owner.resources.getText(R.string.yes),
				new DealConfirmYesListener(this));
		alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, owner.resources.getText(R.string.no),
				new DealConfirmNoListener(this));
		alertDialog.show();
	}
}
