/*
 * Dialog button handler that finishes the initial activity, whichever button index is passed.
 */
package com.lannevio.android.app;

import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener {
	
	final InitialActivity activity;
	
	FinishClickListener(InitialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
	
}
