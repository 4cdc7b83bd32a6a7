/*
 * Click handler that writes the stop-loss helper's picked text into the stop-loss input field,
 * then clears the helper for the next use.
 */
package com.lannevio.android.app;

import android.view.View;

class PickStopLossListener implements View.OnClickListener {
   final OrderActivity activity;
   PickStopLossListener(OrderActivity orderactivity){this.activity=orderactivity;}
   @Override
   public void onClick(View view){
	   this.activity.stopLossInput.setText(this.activity.stopLossHelper.pick());
		this.activity.stopLossHelper.clear();
   }
}
