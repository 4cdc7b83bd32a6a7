/*
 * Opens the stop picker preset to the stop field's current text; NextThirdItemListener passes the
 * chosen value to setStopValue.
 */
package com.lannevio.android.app;

import android.view.View;

class SaveThirdInputListener implements View.OnClickListener
{
	final ContractDetailActivity activity;

	SaveThirdInputListener(final ContractDetailActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		this.activity.stopPicker.setValue(this.activity.stopField.getText().toString());
		this.activity.stopPicker.show();
	}
}
