/*
 * Click handler that resets the order activity's take-profit helper; the clicked view itself is
 * not used.
 */
package com.lannevio.android.app;

import android.view.View;

class ClearTakeProfitListener implements View.OnClickListener {
   final OrderActivity activity;
   ClearTakeProfitListener(OrderActivity orderactivity){this.activity=orderactivity;}
   @Override
   public void onClick(View view){ 
	   this.activity.takeProfitHelper.clear();
   }
}
