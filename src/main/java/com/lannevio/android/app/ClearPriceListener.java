/*
 * Click handler that resets the order activity's price helper; the clicked view itself is not
 * used.
 */
package com.lannevio.android.app;

import android.view.View;

class ClearPriceListener implements View.OnClickListener {
   final OrderActivity activity;
   ClearPriceListener(OrderActivity orderactivity){this.activity=orderactivity;}
   @Override
   public void onClick(View view){ 
	   this.activity.priceHelper.clear();
   }
}
