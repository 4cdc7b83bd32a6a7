/*
 * Handles the buy button on the contract detail screen. Nothing happens unless the app's
 * filterEnabled flag is set. When the activity says confirmation is needed, it shows a yes/no
 * dialog whose yes button, BuyConfirmListener, sends a market order and whose no button does
 * nothing. Otherwise it sends request 14 at once with the selected contract and side "B".
 */
package com.lannevio.android.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.lannevio.android.app.util.MessageDispatcher;

class ContractBuyListener implements View.OnClickListener
{
	final ContractDetailActivity activity;
	
	ContractBuyListener(ContractDetailActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		if (this.activity.app.filterEnabled)
		{
			if (this.activity.needsConfirmation())
			{
				String askText = this.activity.getString(R.string.lb_ask);
                // askPrice holds the quote's name in the activity's display locale.
                String askPrice = this.activity.quote.getName(this.activity.getDisplayLocale());
                String lotText = this.activity.getString(R.string.lb_lot);
                String lotSize = this.activity.getLot();
                String areYouSureText = this.activity.getString(R.string.are_you_sure);
                AlertDialog alertDialog = new AlertDialog.Builder(this.activity).create();
                
                alertDialog.setTitle(R.string.pop_action_buy);
                // Three lines: the ask label with that name, the lot label with the current lot,
                // then the are-you-sure text.
                alertDialog.setMessage(String.format("%s %s\n%s %s\n%s",
                													askText,
                													askPrice,
                													lotText,
                													lotSize,
                													areYouSureText));
                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,
                                        this.activity.resources.getText(R.string.yes),
                                        new BuyConfirmListener(this));
                alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                                        this.activity.resources.getText(R.string.no),
                                        new BuyCancelListener(this));
                alertDialog.show();
			}
			else
			{
				// Without confirmation, the contract comes from getSelectedContract(), while the
				// dialog path orders activity.quote.
				Bundle requestParams = new Bundle();
				requestParams.putString("contract", this.activity.app.getSelectedContract().symbol);
                requestParams.putString("bs", "B");
                MessageDispatcher.sendRequest(this.activity.replyMessenger,
                                        this.activity.requestMessenger,
                                        14,
                                        requestParams);
			}
		}
	}
}
