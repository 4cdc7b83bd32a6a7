package com.lannevio.android.app;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * Listens for orientation changes of the device and opens the chart
 * when the device turns to landscape.
 */
class OrientationListener extends OrientationEventListener
{
	final ContractDetailActivity activity;
	
	OrientationListener(final ContractDetailActivity activity, Context context, int rate)
	{
		super(context, rate);
		this.activity = activity;
	}
	
	@Override
	public void onOrientationChanged(int orientation)
	{
		// The first reading only records the starting orientation, so launching in landscape does
		// not open the chart.
		if (this.activity.landscape == null)
		{
			this.activity.landscape = (!this.activity.isPortrait(orientation));
		}
		else if (!this.activity.landscape && this.activity.isLandscape(orientation))
		{
			// The chart opens only on a portrait-to-landscape change, once: the flag records it.
			this.activity.landscape = true;
			this.activity.openChart(true);
		}
		else
		{
			// Any other change just records the current state.
			this.activity.landscape = this.activity.isLandscape(orientation);
		}
	}
}
