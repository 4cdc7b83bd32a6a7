/*
 * Opens the lot panel over the open positions, with the current group's id preselected, or -1 when
 * none is selected; AdjustLotClickListener applies the choice.
 */
package com.lannevio.android.app;

import android.view.View;

import com.lannevio.android.app.quote.OrderEntry;

class SubmitLiquidationListener implements View.OnClickListener {
	
	final LiquidationActivity activity;
	
	SubmitLiquidationListener(LiquidationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		OrderEntry oe = activity.app.getSelectedGroup();
		activity.lotPanel.setup(activity.app.dataManager.getOpenPositions(), oe == null ? -1 : oe.id);
		activity.lotPanel.show();
	}
	
}
