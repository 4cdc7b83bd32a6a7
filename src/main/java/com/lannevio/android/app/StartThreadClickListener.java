/*
 * Starts a new thread running the activity's loadRunnable on every click, so repeated clicks start
 * more threads.
 */
package com.lannevio.android.app;

import android.view.View;

class StartThreadClickListener implements View.OnClickListener {
	
	final InitialActivity activity;
	
	StartThreadClickListener(InitialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new Thread(activity.loadRunnable).start();
	}
	
}
