/*
 * Handles a tap on a price row's sell area in PriceListAdapter, mirroring the buy listener with
 * the bid label, sell title and side "S". It acts only when the app's filterEnabled flag is set.
 * The tapped QuoteBook, taken from the view tag, becomes the adapter's selectedItem. With
 * confirmOrders set, yes goes to SellConfirmClickListener and no to EmptyDialogClickListener;
 * otherwise request 14 is sent at once.
 */
package com.lannevio.android.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.lannevio.android.app.util.MessageDispatcher;
import com.lannevio.android.app.quote.QuoteBook;

import java.util.Locale;

class PriceSellClickListener implements View.OnClickListener
{
	final PriceListAdapter adapter;
	final Locale locale;
	
	PriceSellClickListener(PriceListAdapter adapter, Locale locale)
	{
		this.adapter = adapter;
		this.locale = locale;
	}
	
	@Override
	public void onClick(View arg0)
	{
		MobileTraderApplication app = (MobileTraderApplication)this.adapter.context.getApplicationContext();
		if (app.filterEnabled)
		{
			// This overwrites the adapter-wide selectedItem, so the last tap on any row, buy or
			// sell, decides its value.
			this.adapter.selectedItem  = (QuoteBook) arg0.getTag();
			if (this.adapter.confirmOrders)
			{
				String bidText = this.adapter.context.getString(R.string.lb_bid);
				String bidPrice = this.adapter.selectedItem.getName(this.locale);
				String lotText = this.adapter.context.getString(R.string.lb_lot);
				String lotSize = this.adapter.lot;
				String areYouSureText = this.adapter.context.getString(R.string.are_you_sure);
				AlertDialog alertDialog = new AlertDialog.Builder(this.adapter.context).create();
                
				alertDialog.setTitle(R.string.pop_action_sell);
				// Message lines: the bid label with the contract's name, the lot label with the
				// adapter's lot, then the are-you-sure text.
				alertDialog.setMessage( String.format("%s %s\n%s %s\n%s",
														bidText,
														bidPrice,
														lotText,
														lotSize,
														areYouSureText));
				
				alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,
										this.adapter.resources.getText(R.string.yes),
										new SellConfirmClickListener(this));
				alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
										this.adapter.resources.getText(R.string.no),
										new EmptyDialogClickListener(this));
				alertDialog.show();
			}
			else
			{
				Bundle requestParams = new Bundle();
		        requestParams.putString("contract", this.adapter.selectedItem.symbol);
		        requestParams.putString("bs", "S");
		        MessageDispatcher.sendRequest(this.adapter.replyMessenger,
		    								this.adapter.requestMessenger,
		    								14,
		    								requestParams);
			}
		}
	}
}
