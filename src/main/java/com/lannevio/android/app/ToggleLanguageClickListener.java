/*
 * Switches the login screen's language. If master data exists for the new locale's code it sends
 * message 73; otherwise it clears the form.
 */
package com.lannevio.android.app;

import android.view.View;

import java.util.Locale;

class ToggleLanguageClickListener implements View.OnClickListener {
	
	final LoginActivity activity;
	
	ToggleLanguageClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		boolean flag = false;
		activity.toggleLocale();

		// Locales are compared by identity with the Locale constants, so an equal but separate
		// instance such as new Locale("en") does not match.
		if (activity.getLocale() == Locale.ENGLISH && activity.app.masterMap.containsKey("EN")) {
			flag = true;
		} else if (activity.getLocale() == Locale.SIMPLIFIED_CHINESE && activity.app.masterMap.containsKey("SC")) {
			flag = true;
		} else if (activity.getLocale() == Locale.TRADITIONAL_CHINESE && activity.app.masterMap.containsKey("TC")) {
			flag = true;
		}

		if (flag) {
			activity.sendMessage(73);
		} else {
			activity.formPanel.clear();
		}
	}
	
}
