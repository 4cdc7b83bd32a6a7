/*
 * Click handler that loads the take-profit input and its secondary input's text into the
 * take-profit helper, then submits the helper.
 */
package com.lannevio.android.app;

import android.view.View;

class SubmitTakeProfitListener implements View.OnClickListener {
   final OrderActivity activity;
   SubmitTakeProfitListener(OrderActivity orderactivity){this.activity=orderactivity;}
   @Override
   public void onClick(View view){
	   this.activity.takeProfitHelper.setInput(this.activity.takeProfitInput.getText().toString(), this.activity.takeProfitSecondaryInput.getText().toString());
		this.activity.takeProfitHelper.submit();
   }
}
