/*
 * Accepts ticks in a multi-choice chart dialog without acting on them, since the handler body is
 * empty.
 */
package com.lannevio.android.app;

import android.content.DialogInterface;

class ChartMultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
	final ChartActivity activity;
	
	ChartMultiChoiceListener(ChartActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
	}
}
