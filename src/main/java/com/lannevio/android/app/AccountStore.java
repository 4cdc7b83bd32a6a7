/*
 * Reads the saved login ids once into memory; add and clear change only memory until save writes
 * both preferences back.
 */
package com.lannevio.android.app;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * The login ids saved on this device (preference SAVED_ACCOUNTS) and the one in use.
 */
class AccountStore {
	final SharedPreferences prefs;
	final ArrayList<String> accounts = new ArrayList<String>();
	String selected;

	AccountStore(SharedPreferences prefs) {
		this.prefs = prefs;
		// Ids are stored joined by ';'; empty pieces, as from an unset preference, are skipped.
		for (String account : prefs.getString("SAVED_ACCOUNTS", "").split(";")) {
			if (account.length() > 0) {
				accounts.add(account);
			}
		}
		selected = prefs.getString("SELECTED_ACCOUNT", "");
	}

	/** No account in use, for a new one to be entered. */
	void clear() {
		selected = "";
	}

	String current() {
		return selected;
	}

	/** Keeps the account and makes it the one in use. */
	void add(String account) {
		// An empty id is not kept in the list but still becomes the selected one.
		if (account.length() > 0 && !accounts.contains(account)) {
			accounts.add(account);
		}
		selected = account;
	}

	void save() {
		// commit writes synchronously, before save returns.
		prefs.edit().putString("SAVED_ACCOUNTS", TextUtils.join(";", accounts)).putString("SELECTED_ACCOUNT", selected).commit();
	}
}
