/*
 * Closes the limit picker without reading its value, leaving the limit field and update runnable
 * untouched.
 */
package com.lannevio.android.app;

import android.view.View;

class ClearSecondItemListener implements View.OnClickListener
{
	final ContractDetailActivity activity;

	ClearSecondItemListener(ContractDetailActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		this.activity.limitPicker.dismiss();
	}
}
