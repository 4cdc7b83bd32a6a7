package com.lannevio.android.app;

import com.lannevio.android.app.AppSessionHolder;

class LoginTask implements Runnable {
	
	final LoginActivity activity;
	
	LoginTask(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			activity.runOnUiThread(new ShowProgressRunnable(this));
			AppSessionHolder.getSession().setUserId(activity.userIdField.getEditableText().toString());
			if (activity.isValid()) {
				activity.handler.post(new SaveLoginRunnable(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
