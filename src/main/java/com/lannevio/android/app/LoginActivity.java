/*
 * Runs the login form. initViews restores the saved settings from PREF_SETTING and builds the
 * helpers, bindListeners wires the buttons to their listener classes, and login sends the
 * credentials to the bound service. The static helpers run GET requests on worker threads, for
 * example the password reset. The login timer and the application's autoLogin flag connect
 * handleBack and onDestroy to an automatic login in progress.
 */
package com.lannevio.android.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ToggleButton;

import app.chart.ParseUtil;
import com.lannevio.android.app.service.FxMobileTraderService;
import com.lannevio.android.app.util.FormatUtils;
import com.lannevio.android.app.util.HttpUtil;

import java.net.URL;
import java.util.Arrays;
import java.util.Locale;
import java.util.Timer;

/**
 * The login screen.
 */
public class LoginActivity extends BaseActivity {

	EditText userIdField;
	EditText passwordField;
	EditText groupField;
	EditText reportGroupField;
	EditText accountField;
	String currentAccount;
	/**
	 * prefs and preferences are set to the same object in initViews, so either name reads the same
	 * settings.
	 */
	SharedPreferences prefs;
	SharedPreferences preferences;
	/**
	 * When set, it is cancelled on a failed automatic login and when the screen is destroyed.
	 */
	Timer loginTimer;
	Runnable loginRunnable;
	IphoneToggle saveLoginCheck;
	IphoneToggle rememberToggle;
	IphoneToggle platformTypeCheck;
	AccountStore accountStore;
	RegisterForm formPanel;
	PasswordResetter passwordResetter;
	private String pendingAccount;

	/** Runs a GET of url on a worker thread; the callback gets the body (on activity's UI thread when given). */
	public static void sendRequest(Activity activity, String url, ResultCallback callback) {
		// Each call starts its own new thread.
		new Thread(new LoginTask2(url, activity, callback)).start();
	}

	/** The body of a GET of url; a failed request gives "-1". */
	public static String submitRequest(String url) throws Exception {
		String result = HttpUtil.readString(new URL(url));
		// A null body becomes "-1", so callers see one failure marker instead of null; exceptions
		// from the URL or the read still propagate.
		return result == null ? "-1" : result;
	}

	/** Asks the account service to send a new password to the email; the callback gets its answer. */
	public static void resetPassword(Activity activity, String email, ResultCallback callback) {
		MobileTraderApplication app = (MobileTraderApplication) activity.getApplication();
		// The encoded email is appended straight after the forgot URL, so that URL has to end
		// ready for a parameter, e.g. with "?".
		sendRequest(activity, app.getForgotUrl() + "email=" + Uri.encode(email), callback);
	}

	@Override
	public void initViews() {
		setContentView(R.layout.v_login);
		userIdField = (EditText) findViewById(R.id.userID);
		passwordField = (EditText) findViewById(R.id.userPassword);
		// groupField and reportGroupField refer to the same EditText, as saveLoginCheck and
		// rememberToggle share one toggle below.
		groupField = reportGroupField = (EditText) findViewById(R.id.textView3);
		accountField = (EditText) findViewById(R.id.lbAccount);
		prefs = preferences = getSharedPreferences("PREF_SETTING", MODE_PRIVATE);
		saveLoginCheck = rememberToggle = new IphoneToggle((ToggleButton) findViewById(R.id.tbSavePassword), resources);
		platformTypeCheck = new IphoneToggle((ToggleButton) findViewById(R.id.tbPlatformType), resources);
		accountStore = new AccountStore(prefs);
		formPanel = new RegisterForm(this);
		passwordResetter = new PasswordResetter(this);
		loginRunnable = new LoginTask(this);
		// Both toggles start from the saved flags, defaulting to off; the save flag is set before
		// the check below, so saved credentials fill the form only when it was on.
		saveLoginCheck.updateToggle(true, prefs.getBoolean("SETTING_SAVE_LOGIN_INFO", false));
		platformTypeCheck.updateToggle(true, prefs.getBoolean("SETTING_PLATFORM_TYPE", false));
		if (saveLoginCheck.isOn()) {
			userIdField.setText(prefs.getString("SETTING_USER_ID", ""));
			passwordField.setText(getSavedPassword());
			groupField.setText(prefs.getString("report_group", ""));
		}
		currentAccount = accountStore.current();
		accountField.setText(currentAccount);
	}

	@Override
	public void bindListeners() {
		findViewById(R.id.btnLogin).setOnClickListener(new LoginClickListener(this));
		findViewById(R.id.btnClear).setOnClickListener(new ClearFieldsClickListener(this));
		findViewById(R.id.btnRegister).setOnClickListener(formPanel);
		findViewById(R.id.btnForgot).setOnClickListener(new FormShowClickListener(this));
		findViewById(R.id.btnLanguage).setOnClickListener(new ToggleLanguageClickListener(this));
		findViewById(R.id.btnAccount).setOnClickListener(new SaveAccountClickListener(this));
		findViewById(R.id.btnAccUp).setOnClickListener(new AddAccountClickListener(this));
		findViewById(R.id.btnReset).setOnClickListener(new AccountResetClickListener(this));
		saveLoginCheck.toggle.setOnCheckedChangeListener(new LoginSaveInfoListener(this));
		platformTypeCheck.toggle.setOnCheckedChangeListener(new PlatformTypeListener(this));
	}

	/** The demo registration button (v_login): the service opens the demo registration screen. */
	public void openDemoRegistration(View v) {
		navigate(66);
	}

	/** The saved password, decrypted with the key it was saved under. */
	String getSavedPassword() {
		String saved = prefs.getString("SETTING_USER_PASSWORD", "");
		// An empty saved value gives an empty password without decoding; otherwise the first
		// element of the decoded result is the password.
		return saved.length() == 0 ? "" : ParseUtil.decode(FormatUtils.getKey(), saved)[0];
	}

	/** A login can be sent: the service is bound and both fields are filled. */
	boolean isValid() {
		// requestMessenger stays null until the service connects, so a tap before that fails this
		// check instead of sending.
		return requestMessenger != null && userIdField.length() > 0 && passwordField.length() > 0;
	}

	/** Sends the login to the service for the server at the current index of the chosen list. */
	void login(String id, String password) {
		Bundle data = new Bundle();
		data.putString("ptype", platformTypeCheck.isOn() ? "DEMO" : "LIVE");
		data.putString("login_id", id);
		data.putString("password", password);
		// The application's requestCount is sent as the connection index.
		data.putInt("connidx", app.requestCount);
		sendMessage(FxMobileTraderService.MSG_LOGIN, data);
	}

	/**
	 * When the app has no locale set, it falls back to the system configuration's locale.
	 */
	Locale getLocale() {
		return app.locale != null ? app.locale : resources.getConfiguration().locale;
	}

	/** Switches the app to the language after the current one among the setting screen's languages. */
	void toggleLocale() {
		int current = Arrays.asList(SettingActivity.locales).indexOf(getLocale());
		// An unknown locale gives index -1, clamped to 0, so the second language follows; the last
		// one wraps to the first, e.g. index 2 of 3 goes to 0.
		app.setLocale(SettingActivity.locales[(Math.max(current, 0) + 1) % SettingActivity.locales.length]);
	}

	String getPendingAccount() {
		return pendingAccount;
	}

	void setPendingAccount(String account) {
		pendingAccount = account;
	}

	/** Makes the account the one in use: its login id in the form, its password if it is the saved one. */
	void selectAccount(String account) {
		currentAccount = account;
		userIdField.setText(account);
		// Only the account equal to the saved user id gets the saved password; any other account,
		// or none saved, clears the field.
		passwordField.setText(account.equals(prefs.getString("SETTING_USER_ID", null)) ? getSavedPassword() : "");
	}

	/** Code 0 after a failed login (progress already dismissed by 21): the form may be sent again. */
	@Override
	public void handleBack() {
		// Acts only when no progress dialog remains and an automatic login was running: it stops
		// the timer and clears autoLogin, so the next attempt is manual.
		if (progressDialog == null && app.autoLogin) {
			if (loginTimer != null) {
				loginTimer.cancel();
			}
			app.autoLogin = false;
		}
	}

	@Override
	public void onBackPressed() {
		new AlertDialog.Builder(this).setTitle(R.string.title_information).setMessage(R.string.msg_quit)
				.setPositiveButton(R.string.yes, new LoginExitConfirmListener(this)).setNegativeButton(R.string.no, null).show();
	}

	@Override
	protected void onDestroy() {
		// Cancelled here so the timer cannot fire after the screen is gone.
		if (loginTimer != null) {
			loginTimer.cancel();
		}
		super.onDestroy();
	}

	@Override
	public boolean isRetryAllowed() {
		return true;
	}
}
