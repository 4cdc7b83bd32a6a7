/*
 * Applies the lot typed in the contract panel, capped at the original lot shown in tvOldLot, then
 * clears the panel.
 */
package com.lannevio.android.app;

import android.view.View;
import android.widget.TextView;

class LotClampClickListener implements View.OnClickListener {
	
	final LiquidationActivity activity;
	
	LotClampClickListener(LiquidationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		TextView originalLot = (TextView) activity.findViewById(R.id.tvOldLot);
		// Both values must parse as doubles, e.g. original 5 with typed 8 sets 5, and typed 3 sets
		// 3. Text that does not parse throws NumberFormatException.
		double orl = Double.parseDouble(originalLot.getText().toString());
		double nrl = Double.parseDouble(activity.contractPanel.getValue());
		if (nrl > orl) {
			activity.lotButton.setText(originalLot.getText().toString());
		} else {
			activity.lotButton.setText(activity.contractPanel.getValue());				
		}
		
		activity.contractPanel.clear();
	}
	
}
