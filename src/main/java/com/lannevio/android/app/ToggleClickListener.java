/*
 * Opens the chart with false, unlike OrientationListener, which passes true on a turn to
 * landscape.
 */
package com.lannevio.android.app;

import android.view.View;

class ToggleClickListener implements View.OnClickListener
{
	final ContractDetailActivity activity;
	
	ToggleClickListener(final ContractDetailActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		this.activity.openChart(false);
	}
}
