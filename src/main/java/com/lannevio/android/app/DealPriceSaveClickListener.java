/*
 * Seeds priceHelper with both the buy and the sell price texts, then shows it;
 * DealPriceLoadClickListener copies the result back.
 */
package com.lannevio.android.app;

import android.view.View;

class DealPriceSaveClickListener implements View.OnClickListener {
	final DealActivity owner;

	DealPriceSaveClickListener(DealActivity t) {
		owner = t;
	}
	
	@Override
	public void onClick(View v) {
		owner.priceHelper.setValues(owner.priceBuyField.getText().toString(),
				owner.priceSellField.getText().toString());
		owner.priceHelper.show();
	}
}
