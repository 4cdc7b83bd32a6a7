/*
 * Positive-button handler for the buy confirmation dialog built by ContractBuyListener: it sends a
 * market order on side "B" through MessageDispatcher, then shows a long toast saying the request
 * was sent.
 */
package com.lannevio.android.app;

import android.content.DialogInterface;
import android.widget.Toast;

import com.lannevio.android.app.util.MessageDispatcher;

class BuyConfirmListener implements DialogInterface.OnClickListener
{
	final ContractBuyListener parent;
	
	BuyConfirmListener(ContractBuyListener parent)
	{
		this.parent = parent;
	}
	
	@Override
    public void onClick(DialogInterface dialog, int which)
    {
		// The quote and lot are read from the activity when yes is pressed, not when the dialog
		// was built.
		MessageDispatcher.sendMarketOrder(this.parent.activity.replyMessenger,
                    				this.parent.activity.requestMessenger,
                    				this.parent.activity.quote,
                    				"B",
                    				this.parent.activity.getLot());
		Toast.makeText(this.parent.activity, this.parent.activity.resources.getString(R.string.msg_request_sent), Toast.LENGTH_LONG).show();
    }
}
