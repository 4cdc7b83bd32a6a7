/*
 * Passes the contract list reply, with the application, to AppConfig.applyResult.
 */
package com.lannevio.android.app;

class StartupResultCallback implements ResultCallback {
	
	final StartupTask parent;
	
	StartupResultCallback(StartupTask parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(String result) {
		AppConfig.applyResult(parent.activity.app, result);
	}
	
}
