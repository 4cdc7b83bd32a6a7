/*
 * A dialog item listener created for each opened list. It remembers which setting button opened
 * the dialog, closes the dialog, then hands that button id and the picked index to
 * SettingActivity.applyChoice.
 */
package com.lannevio.android.app;

import android.content.DialogInterface;

/**
 * Applies the item picked in a setting's choice list.
 */
class SettingChoiceListener implements DialogInterface.OnClickListener {
	final SettingActivity activity;
	final int buttonId;

	SettingChoiceListener(SettingActivity activity, int buttonId) {
		this.activity = activity;
		this.buttonId = buttonId;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The list is closed before applyChoice, which may recreate the activity for a language
		// change.
		dialog.dismiss();
		activity.applyChoice(buttonId, which);
	}
}
