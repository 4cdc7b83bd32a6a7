/*
 * Adds the typed name to the chart picker, then shows the picker so the new entry can be chosen.
 */
package com.lannevio.android.app;

import android.view.View;

class ChartPickAddListener implements View.OnClickListener {
	final ChartActivity activity;

	ChartPickAddListener(ChartActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.chartPicker.add(this.activity.nameInput.getText().toString());
		this.activity.chartPicker.show();
	}
}
