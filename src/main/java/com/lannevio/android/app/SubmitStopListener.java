/*
 * Click handler that loads the stop input and its secondary input's text into the stop helper,
 * then submits it.
 */
package com.lannevio.android.app;

import android.view.View;

class SubmitStopListener implements View.OnClickListener {
   final OrderActivity activity;
   SubmitStopListener(OrderActivity orderactivity){this.activity=orderactivity;}
   @Override
   public void onClick(View view){
	   this.activity.stopHelper.setInput(this.activity.stopInput.getText().toString(), this.activity.stopSecondaryInput.getText().toString());
		this.activity.stopHelper.submit();
   }
}
