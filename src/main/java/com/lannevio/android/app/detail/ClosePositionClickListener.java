/*
 * Sends message code 6 to close the selected category on the chosen side, with "fs" set to true,
 * then resets the holder. PositionSummaryBinder wires it to the close-all button.
 */
package com.lannevio.android.app.detail;

import android.os.Bundle;
import android.view.View;

import com.lannevio.android.app.util.MessageDispatcher;

class ClosePositionClickListener implements View.OnClickListener{

	final PositionSummaryBinder owner;
	
	ClosePositionClickListener(PositionSummaryBinder owner){
		this.owner=owner;
	}

	public void onClick(View v) {
		Bundle payload = new Bundle();
		// Side and symbol are read at click time, not when the listener was attached.
		payload.putString("b/s", owner.application.getBuySell());
		payload.putString("contract",  owner.application.getCategory().symbol);
		payload.putBoolean("fs", true);
		MessageDispatcher.send(
				owner.messenger, 
				owner.secondaryMessenger, 
				6,        			
				payload);
		owner.holder.reset();		
	}

}
