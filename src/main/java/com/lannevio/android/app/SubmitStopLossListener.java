/*
 * Click handler that loads the stop-loss input and its secondary input's text into the stop-loss
 * helper, then submits it.
 */
package com.lannevio.android.app;

import android.view.View;

class SubmitStopLossListener implements View.OnClickListener {
   final OrderActivity activity;
   SubmitStopLossListener(OrderActivity orderactivity){this.activity=orderactivity;}
   @Override
   public void onClick(View view){
	   this.activity.stopLossHelper.setInput(this.activity.stopLossInput.getText().toString(), this.activity.stopLossSecondaryInput.getText().toString());
		this.activity.stopLossHelper.submit();
   }
}
