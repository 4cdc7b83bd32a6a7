/*
 * Cancel clears the chart dialog's selection and changes neither the category nor the name shown.
 */
package com.lannevio.android.app;

import android.view.View;

class ChartSelectCancelListener implements View.OnClickListener {
	final ChartActivity activity; 
	ChartSelectCancelListener(ChartActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.chartDialog.clearSelection();
	}
}
