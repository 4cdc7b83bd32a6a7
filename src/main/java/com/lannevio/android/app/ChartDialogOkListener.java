/*
 * On OK, dismisses the dialog first and then asks the chart activity to reset its chart.
 */
package com.lannevio.android.app;

import android.content.DialogInterface;

class ChartDialogOkListener implements DialogInterface.OnClickListener {
	final ChartActivity activity;

	ChartDialogOkListener(ChartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.activity.resetChart();
	}

}
