/*
 * Click handler that resets the order activity's stop helper; the clicked view itself is not used.
 */
package com.lannevio.android.app;

import android.view.View;

class ClearStopListener implements View.OnClickListener {
   final OrderActivity activity;
   ClearStopListener(OrderActivity orderactivity){this.activity=orderactivity;}
   @Override
   public void onClick(View view){ 
	   this.activity.stopHelper.clear();
   }
}
