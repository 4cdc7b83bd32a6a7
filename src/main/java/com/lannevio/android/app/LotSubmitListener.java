/*
 * Click handler that turns the activity's chosen lot value into an int, hands it with the order's
 * quote to the lot helper, and submits the helper.
 */
package com.lannevio.android.app;

import android.view.View;

import com.lannevio.android.app.util.FormatUtils;

class LotSubmitListener implements View.OnClickListener {
   final OrderActivity activity;
   LotSubmitListener(OrderActivity orderactivity){this.activity=orderactivity;}
   @Override
   public void onClick(View view){
	   // -1 is passed when no lot is chosen, and is also the default given to the parser.
	   int lots = -1;
		// "-" means no lot value chosen yet
		if(!this.activity.lotValue.equals("-")) {
			lots = FormatUtils.parseIntOrDefault(this.activity.lotValue, -1);
		}
		this.activity.lotHelper.setInput(this.activity.orderEntry.quote, lots);
		this.activity.lotHelper.submit();
   }
}
