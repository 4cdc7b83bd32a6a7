/*
 * Accepts the stop picker: closes it and hands its value to activity.setStopValue instead of
 * writing the field here.
 */
package com.lannevio.android.app;

import android.view.View;

class NextThirdItemListener implements View.OnClickListener
{	
	final ContractDetailActivity activity;
	
	NextThirdItemListener(ContractDetailActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		this.activity.stopPicker.dismiss();
		final String value = this.activity.stopPicker.getValue();
		this.activity.setStopValue(value);
	}
}
