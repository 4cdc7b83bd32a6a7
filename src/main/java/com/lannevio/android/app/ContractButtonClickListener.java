/*
 * Handles a tap on a price-row button. It reads the QuoteBook stored as the view's tag and sends
 * its symbol under the key "contract" as request 7, through the adapter's messengers.
 */
package com.lannevio.android.app;

import android.os.Bundle;
import android.view.View;

import com.lannevio.android.app.quote.QuoteBook;
import com.lannevio.android.app.util.MessageDispatcher;

class ContractButtonClickListener implements View.OnClickListener {
	final PriceListAdapter owner;

	ContractButtonClickListener(PriceListAdapter t) {
		owner = t;
	}

	@Override
	public void onClick(View view) {
		Bundle b = new Bundle();
		b.putString("contract", ((QuoteBook) view.getTag()).symbol);

		MessageDispatcher.sendRequest(owner.replyMessenger, owner.requestMessenger, 7, b);
	}
}
