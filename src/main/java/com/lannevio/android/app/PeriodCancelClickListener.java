/*
 * Cancel only clears the period picker's selection; the selected chart and the period field stay
 * unchanged.
 */
package com.lannevio.android.app;

import android.view.View;

class PeriodCancelClickListener implements View.OnClickListener {
	final ChartActivity activity;

	PeriodCancelClickListener(ChartActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.periodPicker.clearSelection();
	}
}
