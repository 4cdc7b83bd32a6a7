/*
 * Click handler that resets the lot helper held by the order activity, whatever view fired it.
 */
package com.lannevio.android.app;

import android.view.View;

class ClearLotListener implements View.OnClickListener {
   final OrderActivity activity;
   ClearLotListener(OrderActivity orderactivity){this.activity=orderactivity;}
   @Override
   public void onClick(View view){ 
	   this.activity.lotHelper.clear();
   }
}
