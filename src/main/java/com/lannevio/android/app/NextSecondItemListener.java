/*
 * Accepts the limit picker: closes it, writes the picked value into the limit field and posts the
 * activity's update runnable.
 */
package com.lannevio.android.app;

import android.view.View;

class NextSecondItemListener implements View.OnClickListener
{	
	final ContractDetailActivity activity;
	
	NextSecondItemListener(ContractDetailActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		this.activity.limitPicker.dismiss();
		final String value = this.activity.limitPicker.getValue();
		this.activity.limitField.setText(value);
		this.activity.handler.post(this.activity.updateRunnable);
	}
}
