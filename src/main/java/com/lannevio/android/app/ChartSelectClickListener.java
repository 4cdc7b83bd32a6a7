/*
 * Applies the chart dialog's choice. The selected key picks a quote book from quoteMap as the new
 * category, the selected name fills the name field, and a redraw is posted to the UI handler so it
 * runs after this click returns.
 */
package com.lannevio.android.app;

import android.view.View;

import com.lannevio.android.app.quote.QuoteBook;

class ChartSelectClickListener implements View.OnClickListener {
	final ChartActivity activity; 
	ChartSelectClickListener(ChartActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.chartDialog.clearSelection();
		
		String name = this.activity.chartDialog.getSelectedName();
		
		// A key that is not in quoteMap passes null to setCategory.
		this.activity.appState.setCategory((QuoteBook) this.activity.quoteMap.get(this.activity.chartDialog.getSelectedKey()));
		this.activity.chartNameInput.setText(name);
		
		this.activity.uiHandler.post(this.activity.redrawRunnable);
	}
}
