/*
 * Applies the contract picked in the popup: closes the picker, sets the order entry's quote from
 * quoteMap at the wheel index, shows the chosen name, and refreshes prices and views.
 */
package com.lannevio.android.app;

import android.view.View;

import com.lannevio.android.app.quote.QuoteBook;
import com.lannevio.android.app.util.Emailer;

class OrderRefreshClickListener implements View.OnClickListener {
	final OrderActivity act;
	OrderRefreshClickListener(OrderActivity a) {
		act = a;
	}
	
	@Override
    public void onClick(View v) {

		act.contractPicker.dismiss();
    	String selectedCode = act.contractPicker.getSelectedName();

        // The wheel index must line up with the order of the quoteMap entries that the picker's
        // names were built from.
        act.orderEntry.setQuote((QuoteBook) act.quoteMap.get(act.contractPicker.getSelectedIndex()));

        act.contractLabel.setText(selectedCode);
        Emailer.updatePrices(true, act.orderEntry, act.bidView, act.askView, act.rateInput, act.context);
        act.updateViews(true);
        
    }

}
