/*
 * Runs after validation: reads the typed user id, group and password, and sets the login id prefix
 * when the group is not empty. If remember is on it stores the credentials in preferences, then it
 * starts the login.
 */
package com.lannevio.android.app;

import android.content.SharedPreferences;

import app.chart.Rc4Encoder;
import com.lannevio.android.app.util.FormatUtils;

class SaveLoginRunnable implements Runnable {
	
	final LoginTask parent;
	
	SaveLoginRunnable(LoginTask parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		String userId = parent.activity.userIdField.getEditableText().toString();
		String tenant = parent.activity.groupField.getEditableText().toString();
		String password = parent.activity.passwordField.getEditableText().toString();
		// An empty group keeps any earlier prefix.
		if (tenant.length() > 0) {
			AppConfig.loginIdPrefix = tenant + "_";
		}
		SharedPreferences.Editor editor = parent.activity.preferences.edit();
		// With remember off nothing is written, but commit still runs.
		if (parent.activity.rememberToggle.isOn()) {

			editor.putString("SETTING_USER_ID", parent.activity.userIdField.getEditableText().toString());

			Rc4Encoder m = new Rc4Encoder();
			m.setKey(FormatUtils.getKey());
			// The password is stored only after Rc4Encoder encrypts it with the key from
			// FormatUtils.getKey().
			editor.putString("SETTING_USER_PASSWORD", m.encrypt(password));
			
			editor.putString("report_group", parent.activity.groupField.getEditableText().toString());
		}

		// commit writes synchronously, so the preferences are saved before login starts.
		editor.commit();
		parent.activity.login(userId, password);
	}
	
}
