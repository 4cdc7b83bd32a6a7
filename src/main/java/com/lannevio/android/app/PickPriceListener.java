/*
 * Click handler that writes the price helper's picked text into the price input field, then clears
 * the helper for the next use.
 */
package com.lannevio.android.app;

import android.view.View;

class PickPriceListener implements View.OnClickListener {
   final OrderActivity activity;
   PickPriceListener(OrderActivity orderactivity){this.activity=orderactivity;}
   @Override
   public void onClick(View view){ 
	   this.activity.priceInput.setText(this.activity.priceHelper.pick());
		this.activity.priceHelper.clear();
   }
}
