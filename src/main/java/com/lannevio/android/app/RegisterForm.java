/*
 * Builds the registration dialog and the result dialog once for the login screen. The submit
 * listener uses getRegisterInfo to turn the form into an account service request and onRegistered
 * to report success. The form's close button goes through reset and clear, while this object's
 * onClick handles the result dialog.
 */
package com.lannevio.android.app;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The demo account registration popup (popup_acc_register), opened by the login screen's register
 * button, and the popup that tells the new login id (popup_acc_register_msg).
 */
class RegisterForm implements View.OnClickListener {
	final LoginActivity activity;
	final Dialog form;
	final Dialog message;
	final EditText idField;
	final EditText passwordField;
	final EditText confirmField;
	final EditText emailField;

	RegisterForm(LoginActivity activity) {
		this.activity = activity;
		form = new Dialog(activity);
		form.setTitle(R.string.lb_account_register);
		form.setContentView(R.layout.popup_acc_register);
		idField = (EditText) form.findViewById(R.id.etID);
		passwordField = (EditText) form.findViewById(R.id.etPassword);
		confirmField = (EditText) form.findViewById(R.id.etCPassword);
		emailField = (EditText) form.findViewById(R.id.etEmail);
		form.findViewById(R.id.btnSubmit).setOnClickListener(new RegisterClickListener(activity));
		form.findViewById(R.id.btnClose).setOnClickListener(new ClearFormClickListener(activity));
		message = new Dialog(activity);
		message.setTitle(R.string.lb_account_register);
		message.setContentView(R.layout.popup_acc_register_msg);
		// Here only the result dialog's close button uses this listener; the form's close button
		// has its own listener, so the btnClose test in onClick does not clash.
		message.findViewById(R.id.btnClose).setOnClickListener(this);
	}

	/** The register button opens the form; the message's close button closes the message. */
	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.btnClose) {
			message.dismiss();
		} else {
			form.show();
		}
	}

	/** The account service request for the form, or null (with a toast) when the form is not complete. */
	String getRegisterInfo() {
		String id = idField.getText().toString().trim();
		// The id and email are trimmed but the password is not, so the password must match the
		// confirmation exactly; for example, "abc" against "abc " fails.
		String password = passwordField.getText().toString();
		String email = emailField.getText().toString().trim();
		if (id.length() == 0 || password.length() == 0 || email.length() == 0
				|| !password.equals(confirmField.getText().toString())) {
			Toast.makeText(activity, R.string.msg_register_fail, Toast.LENGTH_LONG).show();
			return null;
		}
		return accountRequest(activity.app, id, password, email);
	}

	/** The account service's register request; the demo registration screen sends the same one. */
	static String accountRequest(MobileTraderApplication app, String id, String password, String email) {
		// Each value is percent-encoded, so "a&b" becomes "a%26b" and cannot split the query. The
		// account URL is used as the prefix as it is, so it must already end where a parameter can
		// follow.
		return app.getAccountUrl() + "login_id=" + Uri.encode(id) + "&password=" + Uri.encode(password)
				+ "&email=" + Uri.encode(email);
	}

	/** Shows the registered login id and puts it in the login form. */
	void onRegistered() {
		String id = idField.getText().toString().trim();
		((TextView) message.findViewById(R.id.tvLine1)).setText(id);
		activity.userIdField.setText(id);
		// The login form gets the trimmed id and the password exactly as entered.
		activity.passwordField.setText(passwordField.getText());
		message.show();
	}

	/** Empties the form and closes it. */
	void reset() {
		idField.setText("");
		passwordField.setText("");
		confirmField.setText("");
		emailField.setText("");
		clear();
	}

	/** Closes the form. */
	void clear() {
		form.dismiss();
	}
}
