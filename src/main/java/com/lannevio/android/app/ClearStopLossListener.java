/*
 * Click handler that resets the order activity's stop-loss helper; the clicked view itself is not
 * used.
 */
package com.lannevio.android.app;

import android.view.View;

class ClearStopLossListener implements View.OnClickListener {
   final OrderActivity activity;
   ClearStopLossListener(OrderActivity orderactivity){this.activity=orderactivity;}
   @Override
   public void onClick(View view){ 
	   this.activity.stopLossHelper.clear();
   }
}
