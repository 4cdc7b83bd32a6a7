/*
 * Shows the loading bar and removes the retry button and message from the layout, the reverse of
 * ToggleViewsRunnable.
 */
package com.lannevio.android.app;

import android.view.View;

class ShowLoadingRunnable implements Runnable {
	
	final InitialActivity activity;
	
	ShowLoadingRunnable(InitialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadingBar.setVisibility(View.VISIBLE);
		activity.retryButton.setVisibility(View.GONE);
		activity.messageView.setVisibility(View.GONE);
	}
	
}
