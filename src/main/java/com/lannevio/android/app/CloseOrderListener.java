/*
 * Click handler that finishes the order activity, then asks its order entry for a closing order
 * and, if one is returned, closes the position with that order's closeTime.
 */
package com.lannevio.android.app;

import android.view.View;

import com.lannevio.android.app.quote.OrderEntry;

class CloseOrderListener implements View.OnClickListener {
   final OrderActivity activity;
   CloseOrderListener(OrderActivity orderactivity){this.activity=orderactivity;}
   @Override
   public void onClick(View view){ 
	   // finish() only schedules the activity to end, so the lines below still run on its fields.
	   this.activity.finish();
		OrderEntry position = this.activity.orderEntry.getClosingOrder();
		if(position != null) {
			this.activity.orderEntry.closePosition(position.closeTime);
		}
   }
}
