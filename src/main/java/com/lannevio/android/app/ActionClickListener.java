/*
 * Forwards any click on the attached view to the activity's performAction, passing the fixed value
 * 5.
 */
package com.lannevio.android.app;

import android.view.View;

class ActionClickListener implements View.OnClickListener
{
	final ContractDetailActivity activity;

	ActionClickListener(final ContractDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		this.activity.performAction(5);
	}
}
