/*
 * Settings screen that reads and writes user preferences through the application object. initViews
 * builds the views and seeds the one-click toggle and the default lot from stored values.
 * refreshView derives the three button labels. Each choice button opens a list built by
 * getChoices, and the index picked there comes back to applyChoice, which stores it and relabels
 * the buttons. The default lot and the one-click flag are written back only when the screen
 * pauses.
 */
package com.lannevio.android.app;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Settings (nav 18, page 31): language, quick trade of the price list (default lot and one-click
 * trading), start page, refresh interval, about and logout.
 */
public class SettingActivity extends BaseActivity {

	/** Locales in the order of AppConfig.languages. */
	static final Locale[] locales = new Locale[] { Locale.ENGLISH, Locale.TRADITIONAL_CHINESE, Locale.SIMPLIFIED_CHINESE };
	/** Refresh interval choices, in seconds. */
	static final int[] refreshIntervals = new int[] { 1, 3, 5, 10, 30 };

	Button languageButton;
	Button startPageButton;
	Button refreshButton;
	ToggleButton oneClickToggle;
	EditText defaultLotField;
	AboutPopup aboutPopup;
	/**
	 * Start-page entries (ContractInfo), captured when the views are built. Positions in this list
	 * are the indexes the start-page dialog reports.
	 */
	ArrayList startPages;

	@Override
	public void initViews() {
		setContentView(R.layout.v_setup);
		languageButton = (Button) findViewById(R.id.btnLanguage);
		startPageButton = (Button) findViewById(R.id.btnStartPage);
		refreshButton = (Button) findViewById(R.id.btnRefreshGeneralTime);
		oneClickToggle = (ToggleButton) findViewById(R.id.tbOneClick);
		defaultLotField = (EditText) findViewById(R.id.tvDefLot);
		aboutPopup = new AboutPopup(this, findViewById(R.id.btnSysInfo));
		startPages = DashboardMenu.getVisibleItems();
		// These values are seeded here and saved in onPause, so edits made on this screen are
		// stored only when it pauses.
		oneClickToggle.setChecked(app.loadOneClick());
		defaultLotField.setText(app.loadDefaultLot());
	}

	@Override
	public void bindListeners() {
		SettingClickListener listener = new SettingClickListener(this);
		languageButton.setOnClickListener(listener);
		startPageButton.setOnClickListener(listener);
		refreshButton.setOnClickListener(listener);
		findViewById(R.id.btnSysInfo).setOnClickListener(listener);
		findViewById(R.id.btnLogout).setOnClickListener(listener);
	}

	@Override
	public void refreshView() {
		Locale locale = getDisplayLocale();
		// The label defaults to English. The loop overwrites it only when a locale matches both
		// language and country. A zh_TW display locale picks index 1, while a bare zh locale with
		// an empty country matches none and stays English.
		languageButton.setText(AppConfig.languages[0]);
		for (int i = 0; i < locales.length; i++) {
			if (locales[i].getLanguage().equals(locale.getLanguage()) && locales[i].getCountry().equals(locale.getCountry())) {
				languageButton.setText(AppConfig.languages[i]);
			}
		}
		// read without loadDefaultPage, which marks the start page as shown (DashboardActivity)
		ContractInfo page = DashboardMenu.findItem(getSharedPreferences("PREF_SETTING", MODE_PRIVATE).getInt("DEFAULT_PAGE", 4));
		startPageButton.setText(page != null ? page.titleRes : R.string.db_main_page);
		refreshButton.setText(String.valueOf(app.getRefreshInterval()));
	}

	@Override
	protected void onPause() {
		// Saved on every pause, even when unchanged, as the trimmed text exactly as typed; no
		// number check happens here.
		app.saveOrderOptions(defaultLotField.getText().toString().trim(), oneClickToggle.isChecked());
		super.onPause();
	}

	@Override
	public int getPageId() {
		return 31;
	}

	/** The choices shown for the button. */
	String[] getChoices(int buttonId) {
		String[] choices;
		// The final else serves every other id, so any button that is neither language nor start
		// page gets the refresh intervals.
		if (buttonId == R.id.btnLanguage) {
			choices = AppConfig.languages;
		} else if (buttonId == R.id.btnStartPage) {
			// Titles are built in startPages order, so the index the dialog reports maps straight
			// back into startPages in applyChoice.
			choices = new String[startPages.size()];
			for (int i = 0; i < choices.length; i++) {
				choices[i] = resources.getString(((ContractInfo) startPages.get(i)).titleRes);
			}
		} else {
			choices = new String[refreshIntervals.length];
			for (int i = 0; i < choices.length; i++) {
				choices[i] = String.valueOf(refreshIntervals[i]);
			}
		}
		return choices;
	}

	/** Applies the choice made for the button. */
	void applyChoice(int buttonId, int which) {
		if (buttonId == R.id.btnLanguage) {
			app.setLocale(locales[which]);
			// recreate rebuilds the screen so its resources load under the new locale.
			recreate();
		} else if (buttonId == R.id.btnStartPage) {
			// The start page is saved by the item's code, not by its position in the list.
			app.saveDefaultPage(((ContractInfo) startPages.get(which)).code);
		} else {
			app.setRefreshInterval(refreshIntervals[which]);
		}
		// Relabels all buttons from stored values. For example, picking index 2 of the refresh
		// list stores 5 and the button then shows "5".
		refreshView();
	}
}
