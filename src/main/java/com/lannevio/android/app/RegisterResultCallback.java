/*
 * Handles the registration reply: dismisses and clears the shared progress dialog, parses the
 * reply as a code and shows the matching toast. Code 0 marks the form registered and resets it.
 * Codes 1 and 2 both report the account as in use. Any other code, or a reply that does not parse,
 * reports failure.
 */
package com.lannevio.android.app;

import android.widget.Toast;

class RegisterResultCallback implements ResultCallback {
	
	final RegisterClickListener parent;
	
	RegisterResultCallback(RegisterClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(String b) {
		// The dialog is dismissed before parsing, so it closes whatever the reply; this relies on
		// RegisterClickListener having set it.
		BaseActivity.progressDialog.dismiss();
		BaseActivity.progressDialog = null;
		try {
			// Integer.parseInt throws on null or non-numeric text, and the catch turns that into
			// the failure toast.
			int t = Integer.parseInt(b);
			switch (t) {
			case 0:
				parent.activity.formPanel.onRegistered();
				Toast.makeText(parent.activity, parent.activity.resources.getString(R.string.msg_register_success), Toast.LENGTH_LONG).show();
				parent.activity.formPanel.reset();					
				break;
			case 1:
				Toast.makeText(parent.activity, parent.activity.resources.getString(R.string.msg_register_account_in_used), Toast.LENGTH_LONG).show();
				break;
			case 2:
				Toast.makeText(parent.activity, parent.activity.resources.getString(R.string.msg_register_account_in_used), Toast.LENGTH_LONG).show();
				break;
			default:							
				Toast.makeText(parent.activity, parent.activity.resources.getString(R.string.msg_register_fail), Toast.LENGTH_LONG).show();
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();							
			Toast.makeText(parent.activity, parent.activity.resources.getString(R.string.msg_register_fail), Toast.LENGTH_LONG).show();
		}
	}
	
}
