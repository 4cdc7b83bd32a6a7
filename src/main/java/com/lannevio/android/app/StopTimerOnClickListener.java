/*
 * Closes the activity's order menu without sending anything; StopTimerListener is the one that
 * opens it.
 */
package com.lannevio.android.app;

import android.view.View;

class StopTimerOnClickListener implements View.OnClickListener
{
	final ContractDetailActivity activity;
	
	StopTimerOnClickListener(ContractDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		this.activity.orderMenu.dismiss();
	}
}
