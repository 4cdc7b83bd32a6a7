/*
 * Hides the view whose id the activity reports as hidden, setting it INVISIBLE so it keeps its
 * layout space.
 */
package com.lannevio.android.app;

import android.view.View;

class HideViewRunnable implements Runnable {
	
	final BaseActivity activity;
	
	HideViewRunnable(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Ids of zero or less, and ids with no view in the current layout, are skipped.
		if (activity.getHiddenViewId() > 0 && activity.findViewById(activity.getHiddenViewId()) != null) {
			activity.findViewById(activity.getHiddenViewId()).setVisibility(View.INVISIBLE);	
		}
	}
	
}
