/*
 * Shows the shared please-wait dialog only when none is open, so running this again does not stack
 * dialogs.
 */
package com.lannevio.android.app;

import android.app.ProgressDialog;

class ShowProgressRunnable implements Runnable {
	
	final LoginTask parent;
	
	ShowProgressRunnable(LoginTask parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		if (BaseActivity.progressDialog == null) {
			BaseActivity.progressDialog = ProgressDialog.show(parent.activity, "", parent.activity.resources.getString(R.string.please_wait), true);
		}
	}
	
}
