/*
 * Closes priceHelper without copying its value, so priceBuyField keeps its text.
 */
package com.lannevio.android.app;

import android.view.View;

class DealPriceResetClickListener implements View.OnClickListener {
	final DealActivity owner;

	DealPriceResetClickListener(DealActivity t) {
		owner = t;
	}
	
	@Override
	public void onClick(View v) {
		owner.priceHelper.dismiss();
	}
}
