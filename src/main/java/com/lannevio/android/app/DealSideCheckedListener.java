package com.lannevio.android.app;

import android.widget.CompoundButton;

/**
 * Keeps the side state in step with the toggle and refreshes the screen.
 */
class DealSideCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final DealActivity owner;

	DealSideCheckedListener(DealActivity t) {
		owner = t;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
		owner.sideHelper.setState(false, arg1);
		// Checked means "B" and unchecked means "S"; this is stored through setLoginName.
		if (arg1) {
			owner.app.setLoginName("B");
		} else {
			owner.app.setLoginName("S");
		}
		owner.refreshState(true);
	}
}
