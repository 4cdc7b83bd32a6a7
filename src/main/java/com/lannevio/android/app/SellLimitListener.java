/*
 * Sends request 17 for the selected contract on side "S" with "l/s" 0, then closes the order menu.
 */
package com.lannevio.android.app;

import android.os.Bundle;
import android.view.View;

import com.lannevio.android.app.util.MessageDispatcher;

class SellLimitListener implements View.OnClickListener
{
	final ContractDetailActivity activity;
	
	SellLimitListener(ContractDetailActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		Bundle requestParams = new Bundle();
        requestParams.putString("contract", this.activity.app.getSelectedContract().symbol);
        requestParams.putString("bs", "S");
        // The 0 separates this from SellStopListener, which sends 1; the buy pair sends the same
        // values with "B".
        requestParams.putInt("l/s", 0);
        requestParams.putInt("did", -1);
        MessageDispatcher.sendRequest(this.activity.replyMessenger,
                					this.activity.requestMessenger,
                    				17,
                    				requestParams);
        this.activity.orderMenu.dismiss();
	}
}
