/*
 * Right button of the order screen's expiry pad: it writes the pad's picked text into the expiry
 * view, reading it before clear() runs.
 */
package com.lannevio.android.app;

import android.view.View;

/**
 * Shows the picked expiry (cancel or end of day), then closes the pad.
 */
class PickExpiryListener implements View.OnClickListener {
   final OrderActivity activity;
   PickExpiryListener(OrderActivity orderactivity){this.activity=orderactivity;}
   @Override
   public void onClick(View view){
	   this.activity.expiryView.setText(this.activity.expiryHelper.pick());
		this.activity.expiryHelper.clear();
   }
}
