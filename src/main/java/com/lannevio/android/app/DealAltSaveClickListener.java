/*
 * Seeds limitHelper with the current limitBuyField and limitSellField texts, then shows it;
 * DealAltLoadClickListener later copies the choice back.
 */
package com.lannevio.android.app;

import android.view.View;

class DealAltSaveClickListener implements View.OnClickListener {
	final DealActivity owner;

	DealAltSaveClickListener(DealActivity t) {
		owner = t;
	}
	
	@Override
	public void onClick(View arg0) {
		owner.limitHelper.setValues(owner.limitBuyField.getText().toString(),
				owner.limitSellField.getText().toString());
		owner.limitHelper.show();
	}
}
