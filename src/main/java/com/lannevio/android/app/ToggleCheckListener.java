/*
 * Keeps an IphoneToggle's alignment and text color in step with user changes, calling updateToggle
 * without forcing the checked state.
 */
package com.lannevio.android.app;

import android.widget.CompoundButton;

class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener {
	
	final IphoneToggle toggle;
	
	ToggleCheckListener(IphoneToggle toggle) {
		this.toggle = toggle;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		toggle.updateToggle(false, isChecked);
	}
	
}
