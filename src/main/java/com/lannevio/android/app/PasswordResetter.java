/*
 * Builds the forgot-password dialog once and keeps it for reuse. The submit and close buttons go
 * back to the login activity through their listeners, which use show, hide, reset and getEmail.
 */
package com.lannevio.android.app;

import android.app.Dialog;
import android.widget.EditText;

/**
 * The forgot-password popup (popup_forgot_password): the email the account service sends a new
 * password to.
 */
class PasswordResetter {
	final Dialog dialog;
	final EditText emailField;

	PasswordResetter(LoginActivity activity) {
		dialog = new Dialog(activity);
		dialog.setTitle(R.string.title_forgot_password);
		dialog.setContentView(R.layout.popup_forgot_password);
		emailField = (EditText) dialog.findViewById(R.id.etEmail);
		dialog.findViewById(R.id.btnSubmit).setOnClickListener(new ResetPasswordClickListener(activity));
		dialog.findViewById(R.id.btnClose).setOnClickListener(new FormHideClickListener(activity));
	}

	void show() {
		dialog.show();
	}

	void hide() {
		dialog.dismiss();
	}

	void reset() {
		// Clears the field only; the dialog stays open or closed as it was.
		emailField.setText("");
	}

	/** The email entered, or null when there is none. */
	String getEmail() {
		String email = emailField.getText().toString().trim();
		// Input that is only whitespace counts as empty, so "  " gives null.
		return email.length() == 0 ? null : email;
	}
}
