/*
 * Adds the typed period text to the period picker, then shows the picker so the entry can be
 * chosen.
 */
package com.lannevio.android.app;

import android.view.View;

class PeriodAddClickListener implements View.OnClickListener {
	final ChartActivity activity;

	PeriodAddClickListener(ChartActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.periodPicker.add(this.activity.periodInput.getText().toString());
		this.activity.periodPicker.show();
	}
}
