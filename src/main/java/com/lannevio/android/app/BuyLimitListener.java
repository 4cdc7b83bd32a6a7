/*
 * Sends request code 17 for the app's selected contract with side "B" and "l/s" 0, then closes the
 * order menu.
 */
package com.lannevio.android.app;

import android.os.Bundle;
import android.view.View;

import com.lannevio.android.app.util.MessageDispatcher;

class BuyLimitListener implements View.OnClickListener
{
	final ContractDetailActivity activity;
	
	BuyLimitListener(ContractDetailActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		Bundle requestParams = new Bundle();
        requestParams.putString("contract", this.activity.app.getSelectedContract().symbol);
        requestParams.putString("bs", "B");
        // BuyStopListener sends 1 under this key; the sell pair sends the same values with "S".
        requestParams.putInt("l/s", 0);
        // "did" is -1 here, as in the other limit and stop listeners.
        requestParams.putInt("did", -1);
        MessageDispatcher.sendRequest(this.activity.replyMessenger,
                					this.activity.requestMessenger,
                    				17,
                    				requestParams);
        this.activity.orderMenu.dismiss();
	}
}
