/*
 * Resets the login screen's form panel when clicked and does nothing else to the activity.
 */
package com.lannevio.android.app;

import android.view.View;

class ClearFormClickListener implements View.OnClickListener {
	
	final LoginActivity activity;
	
	ClearFormClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.formPanel.reset();
	}
	
}
