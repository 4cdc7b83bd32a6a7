/*
 * Closes the chart screen by finishing its activity whenever the attached view is clicked.
 */
package com.lannevio.android.app;

import android.view.View;

class ChartCloseClickListener implements View.OnClickListener {
	final ChartActivity activity;

	ChartCloseClickListener(ChartActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
