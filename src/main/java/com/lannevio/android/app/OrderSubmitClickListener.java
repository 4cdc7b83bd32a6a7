/*
 * Validates the cash-movement form and, when every check passes, asks the user to confirm the
 * direction before ConfirmYesListener sends the request. Each failed check shows a toast and stops
 * there.
 */
package com.lannevio.android.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lannevio.android.app.util.FormatUtils;

class OrderSubmitClickListener implements View.OnClickListener {
	final CashMovementActivity activity;
	OrderSubmitClickListener(CashMovementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		boolean isMargin = false;
		// Visibility 0 is View.VISIBLE, so the margin field counts only while MarginCheckListener
		// is showing its panel.
		if (activity.phonePasswordLayout.getVisibility()==0)
			isMargin=true;
		final String amount = activity.amountInput.getEditableText().toString();
		final String password = ((EditText) activity.findViewById(R.id.cashmovementPassword)).getEditableText().toString();
		final String margin = activity.phonePasswordInput.getEditableText().toString();
		if (amount.length() == 0 || password.length()==0) 
		{

			Toast.makeText(this.activity, this.activity.resources.getString(R.string.lb_margin_error), Toast.LENGTH_LONG).show();
			
		} else {
			if(isMargin && margin.length() == 0){
				Toast.makeText(activity,activity.resources.getString(R.string.lb_margin_error), Toast.LENGTH_LONG).show();
			}else{
				String[] amountSplit = null;
				// Splitting on the dot checks the decimals: "12.345" gives ["12", "345"] and is
				// rejected for having three places, "12.34" passes, and "12" has no fraction and
				// passes.
				amountSplit = amount.split("\\.");  
				if (amountSplit.length == 2 && amountSplit[1].length()>2) {
					 Toast.makeText(activity,activity.resources.getString(R.string.msg_711), Toast.LENGTH_LONG).show();
				} else {
					final String direction;
					// The direction is "1" when the switch is on and "2" otherwise; it also
					// decides which confirmation text is shown.
					if (activity.buySellSwitch.isOn()) {
						direction = "1";
					} else {
						direction = "2";
					}

					AlertDialog alert = new AlertDialog.Builder(activity).create();
					alert.setMessage(direction.equals("1")?FormatUtils.localize("are_you_sure_in"):FormatUtils.localize("are_you_sure_out"));
					
					// Amount, password, direction and margin are captured now, so edits made while
					// the dialog is open do not change what is sent.
					alert.setButton(DialogInterface.BUTTON_POSITIVE, activity.resources.getText(R.string.yes), new ConfirmYesListener(this, amount, password, direction, isMargin, margin));
					alert.setButton(DialogInterface.BUTTON_NEGATIVE, activity.resources.getText(R.string.no), new ConfirmNoListener(this));
					alert.show();
				}
			}

		}

	}

}
