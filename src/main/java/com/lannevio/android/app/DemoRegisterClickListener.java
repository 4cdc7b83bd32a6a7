/*
 * Passes any click straight to the registration screen's register method, which checks the form
 * before sending.
 */
package com.lannevio.android.app;

import android.view.View;

/**
 * Sends the demo registration form.
 */
class DemoRegisterClickListener implements View.OnClickListener {
	final DemoRegistrationActivity activity;

	DemoRegisterClickListener(DemoRegistrationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.register();
	}
}
