/*
 * Starts registration when the form returns register info. It shows a progress dialog and sends
 * the request; RegisterResultCallback then dismisses the dialog and reports the outcome.
 */
package com.lannevio.android.app;

import android.app.ProgressDialog;
import android.view.View;

class RegisterClickListener implements View.OnClickListener {
	
	final LoginActivity activity;
	
	RegisterClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.formPanel.getRegisterInfo() != null) {
			// Kept in the shared static field so the callback can dismiss it.
			BaseActivity.progressDialog = ProgressDialog.show(activity, "", activity.resources.getString(R.string.please_wait), true);
			LoginActivity.sendRequest(activity, activity.formPanel.getRegisterInfo(), new RegisterResultCallback(this));	
		}
	}
	
}
