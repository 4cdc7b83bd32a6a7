/*
 * Replaces the loading bar with the dView data view; the bar is set INVISIBLE, not GONE, so it
 * keeps its space.
 */
package com.lannevio.android.app;

import android.view.View;

class ShowDataViewRunnable implements Runnable {
	
	final InitialActivity activity;
	
	ShowDataViewRunnable(InitialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadingBar.setVisibility(View.INVISIBLE);
		activity.findViewById(R.id.dView).setVisibility(View.VISIBLE);
	}
	
}
