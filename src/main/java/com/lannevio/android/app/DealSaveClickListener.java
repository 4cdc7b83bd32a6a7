package com.lannevio.android.app;

import android.view.View;

/**
 * Shows the note helper and seeds it with the note text.
 */
class DealSaveClickListener implements View.OnClickListener {
	final DealActivity owner;

	DealSaveClickListener(DealActivity t) {
		owner = t;
	}
	
	@Override
	public void onClick(View arg0) {
		owner.noteHelper.show();
		owner.noteHelper.setValue(owner.noteField.getText().toString());
	}
}
