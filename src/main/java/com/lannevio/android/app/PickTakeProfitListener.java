/*
 * Click handler that writes the take-profit helper's picked text into the take-profit input field,
 * then clears the helper for the next use.
 */
package com.lannevio.android.app;

import android.view.View;

class PickTakeProfitListener implements View.OnClickListener {
   final OrderActivity activity;
   PickTakeProfitListener(OrderActivity orderactivity){this.activity=orderactivity;}
   @Override
   public void onClick(View view){
	   this.activity.takeProfitInput.setText(this.activity.takeProfitHelper.pick());
		this.activity.takeProfitHelper.clear();
   }
}
