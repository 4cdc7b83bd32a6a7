/*
 * Click handler that writes the stop helper's picked text into the stop input, disables the stop
 * controls through the activity, then clears the helper.
 */
package com.lannevio.android.app;

import android.view.View;

class PickStopListener implements View.OnClickListener {
   final OrderActivity activity;
   PickStopListener(OrderActivity orderactivity){this.activity=orderactivity;}
   @Override
   public void onClick(View view){ 
	   this.activity.stopInput.setText(this.activity.stopHelper.pick());
		this.activity.setStopEnabled(false);
		this.activity.stopHelper.clear();
   }
}
