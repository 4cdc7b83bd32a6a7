/*
 * Dialog button handler that asks the initial activity to handle message code 40 with no payload.
 */
package com.lannevio.android.app;

import android.content.DialogInterface;

class DialogOkListener implements DialogInterface.OnClickListener {
	
	final InitialActivity activity;
	
	DialogOkListener(InitialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.sendMessage(40, null);
	}
	
}
