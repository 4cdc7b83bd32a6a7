/*
 * Adds the text typed in the chart name field to the chart dialog, then shows the dialog.
 */
package com.lannevio.android.app;

import android.view.View;

class ChartAddClickListener implements View.OnClickListener {
	final ChartActivity activity; 
	ChartAddClickListener(ChartActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.chartDialog.add(null, this.activity.chartNameInput.getText().toString());
		this.activity.chartDialog.show();
	}
}
