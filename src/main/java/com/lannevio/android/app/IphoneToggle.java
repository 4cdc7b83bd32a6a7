/*
 * Gives a ToggleButton a switch-style background and keeps its label placement and color in step
 * with its checked state. When checked, the text sits left in the on color; when unchecked, it
 * sits right in the off color. Both constructors add a listener that calls updateToggle without
 * forcing, and the second one also sets the on and off labels.
 */
package com.lannevio.android.app;

import android.content.res.Resources;
import android.view.Gravity;
import android.widget.ToggleButton;

public class IphoneToggle {
	ToggleButton toggle;
	Resources resources;
	
	public IphoneToggle(ToggleButton toggle, Resources resources) {
		this.resources = resources;
		this.toggle = toggle;

		this.toggle.setBackgroundResource(R.drawable.tb_iphone_btn);
		this.toggle.setOnCheckedChangeListener(new ToggleCheckListener(this));
	}

	public IphoneToggle(ToggleButton toggle, Resources resources, int onStringId, int offStringId) {
		this.resources = resources;
		this.toggle = toggle;
		this.toggle.setTextOn(resources.getText(onStringId));
		this.toggle.setTextOff(resources.getText(offStringId));
		this.toggle.setBackgroundResource(R.drawable.tb_iphone_btn);
		this.toggle.setOnCheckedChangeListener(new ToggleLabelListener(this));
	}

	public void setVisible(int visiblity) {
		this.toggle.setVisibility(visiblity);
	}

	/**
	 * When forced is true, isChecked is also pushed into the button. The listeners pass false
	 * because the button already holds that state.
	 */
	public void updateToggle(boolean forced, boolean isChecked) {

		if (isChecked) {
			this.toggle.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			this.toggle.setTextColor(this.resources.getColor(R.color.tb_on));
		} else {
			this.toggle.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
			this.toggle.setTextColor(this.resources.getColor(R.color.tb_off));
		}
		if (forced) {
			this.toggle.setChecked(isChecked);
		}
	}

	/**
	 * Reads the button's own checked state; no copy is kept here.
	 */
	public boolean isOn() {
		return this.toggle.isChecked();
	}

}
