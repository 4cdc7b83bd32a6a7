/*
 * Opens the activity's order menu, whose buy and sell items close it again after sending.
 */
package com.lannevio.android.app;

import android.view.View;

class StopTimerListener implements View.OnClickListener
{
	final ContractDetailActivity activity;
	
	StopTimerListener(ContractDetailActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		this.activity.orderMenu.show();
	}
}
