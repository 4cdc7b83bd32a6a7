/*
 * Applies the position picked in the lot panel: the panel value becomes the selected group id, the
 * group's lot count goes onto the lot button, and the panel is cleared.
 */
package com.lannevio.android.app;

import android.view.View;

import com.lannevio.android.app.quote.OrderEntry;
import com.lannevio.android.app.util.FormatUtils;

class AdjustLotClickListener implements View.OnClickListener {
	
	final LiquidationActivity activity;
	
	AdjustLotClickListener(LiquidationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Text that is not a number becomes -1, and that is passed on as the selected group id.
		activity.app.setSelectedGroup(FormatUtils.parseIntOrDefault(activity.lotPanel.getValue(), -1));
		
		OrderEntry order = activity.app.getSelectedGroup();
		// The button shows lots divided by quote precision, e.g. 500 / 100 shows 5.
		if (order != null)
			activity.lotButton.setText(FormatUtils.formatLots(order.lots / order.quote.precision));
		
		activity.lotPanel.clear();
	}
	
}
