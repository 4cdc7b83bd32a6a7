package com.lannevio.android.app;

import android.view.View;

class SubmitLiquidationListener implements View.OnClickListener {
	
	final LiquidationActivity activity;
	
	SubmitLiquidationListener(LiquidationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.lotPanel.setup(activity.app.dataManager.getOpenPositions(), activity.app.getSelectedGroup().id);
		activity.lotPanel.show();
	}
	
}
