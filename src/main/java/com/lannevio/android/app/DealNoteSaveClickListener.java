/*
 * Opens commentHelper and seeds it with the current commentField text, so editing starts from that
 * text; the value is set after the helper is shown.
 */
package com.lannevio.android.app;

import android.view.View;

class DealNoteSaveClickListener implements View.OnClickListener {
	final DealActivity owner;

	DealNoteSaveClickListener(DealActivity t) {
		owner = t;
	}
	
	@Override
	public void onClick(View arg0) {
		owner.commentHelper.show();
		owner.commentHelper.setValue(owner.commentField.getText().toString());
	}
}
