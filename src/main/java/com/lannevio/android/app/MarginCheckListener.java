/*
 * Reacts to the margin check box by updating the buy/sell switch. It shows the phone password
 * panel only when the box is checked and WithdrawalHistoryRecord.defaultValueB equals "2".
 */
package com.lannevio.android.app;

import android.view.View;
import android.widget.CompoundButton;

import com.lannevio.android.app.quote.WithdrawalHistoryRecord;

class MarginCheckListener implements CompoundButton.OnCheckedChangeListener {
	final CashMovementActivity activity;
	MarginCheckListener(CashMovementActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.buySellSwitch.updateToggle(false, isChecked);
		if (isChecked && (WithdrawalHistoryRecord.defaultValueB != null && WithdrawalHistoryRecord.defaultValueB.equals("2"))){
			activity.phonePasswordLayout.setVisibility(View.VISIBLE); 
		} else {
			// INVISIBLE keeps the panel's space in the layout; OrderSubmitClickListener reads this
			// visibility to decide whether a margin value is required.
			activity.phonePasswordLayout.setVisibility(View.INVISIBLE); 
		}
		
	}

}
