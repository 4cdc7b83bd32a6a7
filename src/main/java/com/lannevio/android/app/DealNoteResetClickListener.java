/*
 * Closes commentHelper without writing back, so commentField keeps its previous text.
 */
package com.lannevio.android.app;

import android.view.View;

class DealNoteResetClickListener implements View.OnClickListener {
	final DealActivity owner;

	DealNoteResetClickListener(DealActivity t) {
		owner = t;
	}
	
	@Override
	public void onClick(View v) {
		owner.commentHelper.dismiss();
	}
}
