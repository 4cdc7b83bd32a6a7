/*
 * Applies the symbol chosen in symbolPicker. It closes the picker, stores the QuoteBook that
 * quoteMap holds for the picked index as the app's category, shows the name in symbolField, and
 * refreshes the screen.
 */
package com.lannevio.android.app;

import android.view.View;

import com.lannevio.android.app.quote.QuoteBook;

class DealPlaceOrderClickListener implements View.OnClickListener {
	final DealActivity owner;

	DealPlaceOrderClickListener(DealActivity t) {
		owner = t;
	}
	
	@Override
	public void onClick(View arg0) {
		owner.symbolPicker.dismiss();
		String symbol = owner.symbolPicker.getSelectedName();
		owner.app.setCategory((QuoteBook) owner.quoteMap.get(owner.symbolPicker.getSelectedIndex()));
		owner.symbolField.setText(symbol);
		owner.refreshState(true);
	}
}
