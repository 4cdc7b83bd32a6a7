package com.lannevio.android.app;

import android.view.View;

import com.lannevio.android.app.util.Emailer;

/**
 * Shows the note helper and writes the note text to the helper's path.
 */
class DealSaveClickListener implements View.OnClickListener {
	final DealActivity owner;

	DealSaveClickListener(DealActivity t) {
		owner = t;
	}
	
	@Override
	public void onClick(View arg0) {
		owner.noteHelper.show();
		Emailer.saveText(owner.noteHelper.path, owner.noteField.getText().toString());
	}
}
