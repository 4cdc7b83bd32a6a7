/*
 * Watches device rotation and closes the chart when the device comes back to portrait after having
 * left it.
 */
package com.lannevio.android.app;

import android.content.Context;
import android.view.OrientationEventListener;

class ChartOrientationListener extends OrientationEventListener {
	final ChartActivity activity;
	
	ChartOrientationListener(ChartActivity activity, Context context, int rate) {
		super(context, rate);
		
		this.activity = activity;
	}
	
	@Override
	public void onOrientationChanged(int orientation) { 
		// portraitState starts null, so the first reading only records whether the device is not
		// in landscape and decides nothing else.
		if (this.activity.portraitState == null) {
			this.activity.portraitState = !this.activity.isLandscapeMode(orientation);
			return;
		}
		
		// Close the chart once the device turns back to portrait
		if (!this.activity.portraitState && this.activity.isPortraitMode(orientation)) {
			this.activity.finish();
		} else {
			this.activity.portraitState = this.activity.isPortraitMode(orientation);
		}
	}
}
