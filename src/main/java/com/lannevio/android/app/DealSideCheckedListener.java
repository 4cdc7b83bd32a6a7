/*
 * Keeps the side toggle, the app's stored side and the screen in step whenever the buy/sell switch
 * changes.
 */
package com.lannevio.android.app;

import android.widget.CompoundButton;

class DealSideCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final DealActivity owner;

	DealSideCheckedListener(DealActivity t) {
		owner = t;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
		// sideHelper is updated first, and refreshState runs last so that it sees the newly stored
		// side.
		owner.sideHelper.updateToggle(false, arg1);
		// Checked means "B" and unchecked means "S".
		if (arg1) {
			owner.app.setBuySell("B");
		} else {
			owner.app.setBuySell("S");
		}
		owner.refreshState(true);
	}
}
