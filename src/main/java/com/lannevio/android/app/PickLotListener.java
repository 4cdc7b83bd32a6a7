/*
 * Click handler that writes the lot helper's picked text into the lot input, keeps its current
 * value as lotValue for LotSubmitListener, then clears it.
 */
package com.lannevio.android.app;

import android.view.View;

class PickLotListener implements View.OnClickListener {
   final OrderActivity activity;
   PickLotListener(OrderActivity orderactivity){this.activity=orderactivity;}
   @Override
   public void onClick(View view){
	   this.activity.lotInput.setText(this.activity.lotHelper.pick());
		this.activity.lotValue = this.activity.lotHelper.currentValue();
		this.activity.lotHelper.clear();
   }
}
