/*
 * Click handler that submits the order activity's price helper, then sets the helper's value from
 * the text currently in the price input field.
 */
package com.lannevio.android.app;

import android.view.View;

import com.lannevio.android.app.util.Emailer;

/**
 * Opens the price pad, seeded with the order rate.
 */
class ConfirmPriceListener implements View.OnClickListener {
   final OrderActivity activity;
   ConfirmPriceListener(OrderActivity orderactivity){this.activity=orderactivity;}
   @Override
   public void onClick(View view){ 
		this.activity.priceHelper.submit();
		this.activity.priceHelper.setValue(this.activity.priceInput.getText().toString());
   }
}
