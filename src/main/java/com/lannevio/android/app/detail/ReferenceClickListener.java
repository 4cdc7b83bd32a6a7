/*
 * Sends message code 15 with the selected group's id under "ref", then resets the order action
 * holder. OrderActionBinder attaches it to its reference button.
 */
package com.lannevio.android.app.detail;

import android.os.Bundle;
import android.view.View;

import com.lannevio.android.app.util.MessageDispatcher;

class ReferenceClickListener implements View.OnClickListener{
	
	final OrderActionBinder owner;
	
	ReferenceClickListener(OrderActionBinder owner){
		this.owner=owner;
	}
	
	public void onClick(View v) {
		Bundle payload = new Bundle();
		payload.putInt("ref", owner.application.getSelectedGroup().id );
		MessageDispatcher.send(
			owner.messenger, 
			owner.secondaryMessenger, 
			15, 				
			payload);		
		owner.holder.reset();
	}
}
