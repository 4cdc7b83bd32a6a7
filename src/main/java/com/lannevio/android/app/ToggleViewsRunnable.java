/*
 * Shows the retry state: removes the loading bar, shows the retry button, and shows or removes the
 * message view depending on visible.
 */
package com.lannevio.android.app;

import android.view.View;

class ToggleViewsRunnable implements Runnable {
	
	final InitialActivity activity;
	/**
	 * True keeps the message view visible next to the retry button; false removes it from the
	 * layout.
	 */
	final boolean visible;
	
	ToggleViewsRunnable(InitialActivity activity, boolean visible) {
		this.activity = activity;
		this.visible = visible;
	}

	@Override
	public void run() {
		activity.loadingBar.setVisibility(View.GONE);
		activity.retryButton.setVisibility(View.VISIBLE);
		activity.messageView.setVisibility(this.visible ? View.VISIBLE : View.GONE);
	}
	
}
