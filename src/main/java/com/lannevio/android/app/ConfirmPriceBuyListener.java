/*
 * Positive-button handler for the price list's buy dialog: it sends a market order on side "B" for
 * the adapter's selectedItem and lot.
 */
package com.lannevio.android.app;

import android.content.DialogInterface;

import com.lannevio.android.app.util.MessageDispatcher;

class ConfirmPriceBuyListener implements DialogInterface.OnClickListener
{
	final PriceBuyClickListener parent;
	
	ConfirmPriceBuyListener(PriceBuyClickListener parent)
	{
		this.parent = parent;
	}
	            
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// Both values are read from the adapter when yes is pressed.
		MessageDispatcher.sendMarketOrder(this.parent.adapter.replyMessenger,
									this.parent.adapter.requestMessenger,
									this.parent.adapter.selectedItem, 
									"B", 
									this.parent.adapter.lot);
	}
}
