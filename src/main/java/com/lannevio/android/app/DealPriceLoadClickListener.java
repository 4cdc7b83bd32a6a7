/*
 * Copies priceHelper's value into priceBuyField and closes the helper; priceSellField is not
 * written here.
 */
package com.lannevio.android.app;

import android.view.View;

class DealPriceLoadClickListener implements View.OnClickListener {
	final DealActivity owner;

	DealPriceLoadClickListener(DealActivity t) {
		owner = t;
	}
	
	@Override
	public void onClick(View v) {
		owner.priceBuyField.setText(owner.priceHelper.getValue());
		owner.priceHelper.dismiss();
	}
}
