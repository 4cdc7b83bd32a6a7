/*
 * Closes the lot picker without reading its value, so the lot field keeps its text.
 */
package com.lannevio.android.app;

import android.view.View;

class ClearItemListener implements View.OnClickListener
{
	final ContractDetailActivity activity;

	ClearItemListener(ContractDetailActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		this.activity.lotPicker.dismiss();
	}
}
