/*
 * Puts the picked period into the period field, looks up the matching chart from that text, and
 * posts a redraw that draws it.
 */
package com.lannevio.android.app;

import android.view.View;

class PeriodSelectClickListener implements View.OnClickListener {
	final ChartActivity activity;

	PeriodSelectClickListener(ChartActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.periodPicker.clearSelection();
		
		String name = this.activity.periodPicker.getSelection();
		
		this.activity.periodInput.setText(name);
		// selectedChart is the value that ChartDrawRunnable passes to drawChart.
		this.activity.selectedChart = this.activity.periodPicker.findChart(this.activity.periodInput.getText().toString());
		
		this.activity.uiHandler.post(this.activity.redrawRunnable);
	}
}
