/*
 * One click listener shared by all setting-screen buttons; it dispatches on the clicked view's id.
 */
package com.lannevio.android.app;

import android.app.AlertDialog;
import android.view.View;

import com.lannevio.android.app.service.FxMobileTraderService;

/**
 * Buttons of the setting screen: the choice buttons open their list, the about button the about
 * popup, the logout button logs out (request 3; the service then opens the login screen).
 */
class SettingClickListener implements View.OnClickListener {
	final SettingActivity activity;

	SettingClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnSysInfo) {
			activity.aboutPopup.show();
		} else if (v.getId() == R.id.btnLogout) {
			activity.sendMessage(FxMobileTraderService.MSG_LOGOUT);
		} else {
			// Every other id is treated as a choice button. Its items come from getChoices, and a
			// new SettingChoiceListener carries the same id, so the picked index is applied to the
			// button that opened the list.
			new AlertDialog.Builder(activity).setItems(activity.getChoices(v.getId()),
					new SettingChoiceListener(activity, v.getId())).show();
		}
	}
}
