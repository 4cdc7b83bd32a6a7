/*
 * Copies commentHelper's value into commentField and closes the helper, completing the edit that
 * DealNoteSaveClickListener opened.
 */
package com.lannevio.android.app;

import android.view.View;

class DealNoteLoadClickListener implements View.OnClickListener {
	final DealActivity owner;

	DealNoteLoadClickListener(DealActivity t) {
		owner = t;
	}
	
	@Override
	public void onClick(View v) {
		owner.commentField.setText(owner.commentHelper.getValue());
		owner.commentHelper.dismiss();
	}
}
