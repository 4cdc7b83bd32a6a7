/*
 * Applies the chart picker's current selection as the chart name, after clearing the picker's
 * selection state.
 */
package com.lannevio.android.app;

import android.view.View;

class ChartPickClickListener implements View.OnClickListener {
	final ChartActivity activity; 
	ChartPickClickListener(ChartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.chartPicker.clearSelection();

		String newName = this.activity.chartPicker.getSelection();
				
		this.activity.applyChartName(newName);
	}
}
