/*
 * Reads the three form fields, checks that id and password are filled, builds the request through
 * RegisterForm and sends it with a progress dialog shown. onResult closes the dialog, shows the
 * outcome and closes the screen only on success.
 */
package com.lannevio.android.app;

import android.app.ProgressDialog;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Demo account registration (nav 59): the form goes to the account service's account request;
 * the answer 0 is success, 1 and 2 an id in use, anything else a failure.
 */
public class DemoRegistrationActivity extends BaseActivity implements ResultCallback {

	EditText idField;
	EditText passwordField;
	EditText emailField;

	@Override
	public void initViews() {
		setContentView(R.layout.v_demo_registration);
		idField = (EditText) findViewById(R.id.etID);
		passwordField = (EditText) findViewById(R.id.etPassword);
		emailField = (EditText) findViewById(R.id.etEmail);
	}

	@Override
	public void bindListeners() {
		findViewById(R.id.btnSubmit).setOnClickListener(new DemoRegisterClickListener(this));
	}

	/** The account request for the form, or null after telling what is missing. */
	String getRegisterInfo() {
		// The id is trimmed but the password is taken as typed, so a password of spaces passes the
		// empty check.
		String id = idField.getText().toString().trim();
		String password = passwordField.getText().toString();
		if (id.length() == 0) {
			Toast.makeText(this, R.string.msg_empty_username, Toast.LENGTH_LONG).show();
			return null;
		}
		if (password.length() == 0) {
			Toast.makeText(this, R.string.msg_empty_password, Toast.LENGTH_LONG).show();
			return null;
		}
		// The email is optional: it is trimmed and passed on even when empty.
		return RegisterForm.accountRequest(app, id, password, emailField.getText().toString().trim());
	}

	void register() {
		String url = getRegisterInfo();
		if (url != null) {
			progressDialog = ProgressDialog.show(this, "", resources.getString(R.string.please_wait), true);
			LoginActivity.sendRequest(this, url, this);
		}
	}

	@Override
	public void onResult(String result) {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		int message = R.string.msg_register_fail;
		try {
			// A null or non-numeric answer throws here and keeps the failure message; " 0 " trims
			// to 0 and counts as success.
			int code = Integer.parseInt(result.trim());
			if (code == 0) {
				message = R.string.msg_register_success;
			} else if (code == 1 || code == 2) {
				message = R.string.msg_register_account_in_used;
			}
		} catch (RuntimeException e) {
		}
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
		if (message == R.string.msg_register_success) {
			// Only success closes the screen, so after a failure the form stays filled for another
			// try.
			finish();
		}
	}

	/** Opened from the login screen, before any login. */
	@Override
	public boolean isRetryAllowed() {
		return true;
	}
}
