/*
 * Sends request code 14 with the selected contract's symbol and side "B", then dismisses the order
 * menu.
 */
package com.lannevio.android.app;

import android.os.Bundle;
import android.view.View;

import com.lannevio.android.app.util.MessageDispatcher;

class BuyRequestListener implements View.OnClickListener
{
	final ContractDetailActivity activity;
	
	BuyRequestListener(ContractDetailActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
    public void onClick(View v)
    {
		Bundle requestParams = new Bundle();
        // The contract comes from the app's current selection, read at click time rather than
        // stored in this listener.
        requestParams.putString("contract", this.activity.app.getSelectedContract().symbol);
        requestParams.putString("bs", "B");
        MessageDispatcher.sendRequest(this.activity.replyMessenger,
                    				this.activity.requestMessenger,
                    				14,
                    				requestParams);
        this.activity.orderMenu.dismiss();
    }
}
