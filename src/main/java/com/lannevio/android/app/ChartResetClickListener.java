/*
 * Shows a yes/no dialog on the activity for every click; nothing changes until OK is tapped.
 */
package com.lannevio.android.app;

import android.app.AlertDialog;
import android.view.View;

/**
 * Asks before the chart is reset; OK resets it through ChartDialogOkListener.
 */
class ChartResetClickListener implements View.OnClickListener {
	final ChartActivity activity;

	ChartResetClickListener(ChartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A null negative listener makes Cancel only dismiss the dialog.
		new AlertDialog.Builder(activity).setMessage(R.string.are_you_sure)
				.setPositiveButton(R.string.btn_ok, new ChartDialogOkListener(activity))
				.setNegativeButton(R.string.btn_cancel, null).show();
	}
}
