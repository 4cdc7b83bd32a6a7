/*
 * Runs the login step: shows the progress dialog on the UI thread, records the typed user id, and
 * posts SaveLoginRunnable if validation passes. Any exception is printed and swallowed.
 */
package com.lannevio.android.app;


class LoginTask implements Runnable {
	
	final LoginActivity activity;
	
	LoginTask(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			activity.runOnUiThread(new ShowProgressRunnable(this));
			activity.app.session.setLoginId(activity.userIdField.getEditableText().toString());
			if (activity.isValid()) {
				activity.handler.post(new SaveLoginRunnable(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
