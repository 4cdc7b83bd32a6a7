/*
 * Sends a close-limit request for the selected group, then resets the holder. The payload carries
 * the contract symbol, the opposite side, a limit/stop flag of 0 and the group id, and goes out as
 * message code 17.
 */
package com.lannevio.android.app.detail;

import android.os.Bundle;
import android.view.View;

import com.lannevio.android.app.util.MessageDispatcher;

class CloseLimitClickListener implements View.OnClickListener{

	final OrderActionBinder owner;
	
	CloseLimitClickListener(OrderActionBinder owner){
		this.owner=owner;
	}
	
	public void onClick(View v) {
		Bundle payload = new Bundle();
		payload.putString("contract", owner.application.getSelectedGroup().quote.symbol);					
		// Reverses the side: "B" becomes "S", and any other value, null included, becomes "B".
		payload.putString("bs", "B".equals(owner.application.getSelectedGroup().side) ? "S" : "B");
		payload.putInt("l/s", 0);
		payload.putInt("did", owner.application.getSelectedGroup().id);
		MessageDispatcher.send(
			owner.messenger, 
			owner.secondaryMessenger,      		  
    		17, 
    		payload);
		
		owner.holder.reset();	 
	}

}
