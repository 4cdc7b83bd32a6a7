/*
 * Cancel only clears the chart picker's selection; the chart name in use stays as it was.
 */
package com.lannevio.android.app;

import android.view.View;

class ChartPickCancelListener implements View.OnClickListener {
	final ChartActivity activity; 
	ChartPickCancelListener(ChartActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.chartPicker.clearSelection();
	}
}
