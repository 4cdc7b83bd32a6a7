/*
 * Closes the stop picker without reading its value, so setStopValue is not called as in
 * NextThirdItemListener.
 */
package com.lannevio.android.app;

import android.view.View;

class ClearThirdItemListener implements View.OnClickListener
{
	final ContractDetailActivity activity;

	ClearThirdItemListener(ContractDetailActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		this.activity.stopPicker.dismiss();
	}
}
