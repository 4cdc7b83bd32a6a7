/*
 * One object is both the submit button's listener and the positive-button listener of the
 * confirmation it opens, so the checks run only after the user answers yes.
 */
package com.lannevio.android.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.lannevio.android.app.util.Localizer;

/**
 * Asks for confirmation, then checks the modified order and sends it; the screen closes once it
 * is sent, and stays with the first failed check's message otherwise.
 */
class EditOrderSubmitListener implements View.OnClickListener, DialogInterface.OnClickListener {
	final EditOrderActivity act;

	EditOrderSubmitListener(EditOrderActivity a) {
		act = a;
	}

	@Override
	public void onClick(View v) {
		AlertDialog alertDialog = new AlertDialog.Builder(act).create();
		alertDialog.setMessage(act.context.getText(R.string.are_you_sure));
		alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, act.context.getText(R.string.yes), this);
		// The negative button has no listener, so answering no only closes the dialog and nothing
		// is sent.
		alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, act.context.getText(R.string.no), (DialogInterface.OnClickListener) null);
		alertDialog.show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String error = act.check();
		// A failed check shows the localized text for its code in the order's language and leaves
		// the screen open for correction.
		if (error != null) {
			Toast.makeText(act, Localizer.getText(act.resources, error, act.orderEntry.language), Toast.LENGTH_LONG).show();
			return;
		}
		act.submitModify();
		Toast.makeText(act, act.context.getString(R.string.msg_request_sent), Toast.LENGTH_LONG).show();
		// The screen closes as soon as the request is dispatched, without waiting for the
		// service's reply.
		act.finish();
	}
}
