/*
 * Handles a tap on a price row's buy area in PriceListAdapter. It acts only when the app's
 * filterEnabled flag is set. The tapped row's QuoteBook comes from the view tag and is stored in
 * the adapter's selectedItem, where ConfirmPriceBuyListener later reads it. With confirmOrders set
 * it shows a yes/no dialog; otherwise it sends request 14 at once with the symbol and side "B".
 */
package com.lannevio.android.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.lannevio.android.app.util.MessageDispatcher;
import com.lannevio.android.app.quote.QuoteBook;

import java.util.Locale;

class PriceBuyClickListener implements View.OnClickListener
{
	final PriceListAdapter adapter;
	final Locale locale;
	
	PriceBuyClickListener(PriceListAdapter adapter, Locale locale)
	{
		this.adapter = adapter;
		this.locale = locale;
	}
	
	@Override        
	public void onClick(View arg0)
	{
		// The application object is fetched on every click, so filterEnabled is checked at click
		// time.
		MobileTraderApplication app = (MobileTraderApplication)this.adapter.context.getApplicationContext();
		if (app.filterEnabled)
		{
			// The tag must be the QuoteBook set in getView; any other tag fails this cast.
			this.adapter.selectedItem  = (QuoteBook) arg0.getTag();
			if (this.adapter.confirmOrders)
			{
				String askText = this.adapter.context.getString(R.string.lb_ask);
				String askPrice = this.adapter.selectedItem.getName(this.locale);
				String lotText = this.adapter.context.getString(R.string.lb_lot);
				String lotSize = this.adapter.lot;
				String areYouSureText = this.adapter.context.getString(R.string.are_you_sure);
				AlertDialog alertDialog = new AlertDialog.Builder(this.adapter.context).create();
	        
				alertDialog.setTitle(R.string.pop_action_buy);
				// The lot shown is the adapter's lot now; the confirm handler reads it again when
				// yes is pressed.
				alertDialog.setMessage(String.format("%s %s\n%s %s\n%s",
													askText,
													askPrice,
													lotText,
													lotSize,
													areYouSureText));
				
				alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, 
										this.adapter.resources.getText(R.string.yes),
										new ConfirmPriceBuyListener(this));
				alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, 
										this.adapter.resources.getText(R.string.no),
										new CancelPriceBuyListener(this));            
				alertDialog.show();
			}
			else
			{
				Bundle requestParams = new Bundle();
	            requestParams.putString("contract", this.adapter.selectedItem.symbol);
	            requestParams.putString("bs", "B");
	            MessageDispatcher.sendRequest(this.adapter.replyMessenger,
	                										this.adapter.requestMessenger,
	                										14,
	                										requestParams);
			}
		}
	}
}
