/*
 * Sends message code 20 with the current item's id under "ref", then resets the trade detail
 * holder. TradeBinder attaches it to its reference button.
 */
package com.lannevio.android.app.detail;

import android.os.Bundle;
import android.view.View;

import com.lannevio.android.app.util.MessageDispatcher;

class OrderRefClickListener implements View.OnClickListener{
	
	final TradeBinder owner;
	
	OrderRefClickListener(TradeBinder owner){
		this.owner=owner;
	}
	
	public void onClick(View v) {
		Bundle payload = new Bundle();
		payload.putInt("ref", owner.application.getCurrentItem().boxedId );
		MessageDispatcher.send(
			owner.messenger, 
			owner.secondaryMessenger, 
			20, 				
			payload);		
		owner.holder.reset();
	}
}
