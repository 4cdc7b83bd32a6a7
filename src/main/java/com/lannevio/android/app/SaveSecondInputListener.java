/*
 * Opens the limit picker preset to the limit field's current text; NextSecondItemListener writes
 * the chosen value back.
 */
package com.lannevio.android.app;

import android.view.View;

class SaveSecondInputListener implements View.OnClickListener
{
	final ContractDetailActivity activity;

	SaveSecondInputListener(final ContractDetailActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		this.activity.limitPicker.setValue(this.activity.limitField.getText().toString());
		this.activity.limitPicker.show();
	}
}
