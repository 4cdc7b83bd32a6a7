/*
 * Sends the same request as CloseLimitClickListener: message code 17 with the contract, the
 * reversed side and the group id. The only difference is "l/s", which is set to 1.
 */
package com.lannevio.android.app.detail;

import android.os.Bundle;
import android.view.View;

import com.lannevio.android.app.util.MessageDispatcher;

class CloseStopClickListener implements View.OnClickListener{

	final OrderActionBinder owner;
	
	CloseStopClickListener(OrderActionBinder owner){
		this.owner=owner;
	}
	
	public void onClick(View v) {
		Bundle payload = new Bundle();
		payload.putString("contract", owner.application.getSelectedGroup().quote.symbol);
		// Opposite side of the group, e.g. an "S" group sends "B".
		payload.putString("bs",  "B".equals(owner.application.getSelectedGroup().side) ? "S" : "B");
		payload.putInt("l/s", 1);
		payload.putInt("did", owner.application.getSelectedGroup().id);
		MessageDispatcher.send(
			owner.messenger, 
			owner.secondaryMessenger,        		  
    		17, 
    		payload);
		
		owner.holder.reset();	 
	}
}
