/*
 * Click handler that writes the entry helper's picked text into the entry input, keeps the
 * helper's current value as ocoValue, and then clears the helper.
 */
package com.lannevio.android.app;

import android.view.View;

class PickEntryListener implements View.OnClickListener {
   final OrderActivity activity;
   PickEntryListener(OrderActivity orderactivity){this.activity=orderactivity;}
   @Override
   public void onClick(View view){
	   this.activity.entryInput.setText(this.activity.entryHelper.pick());
		this.activity.ocoValue = this.activity.entryHelper.currentValue();
		this.activity.entryHelper.clear();
   }
}
