/*
 * Click handler that loads the entry input's current text into the order activity's entry helper,
 * then submits the helper.
 */
package com.lannevio.android.app;

import android.view.View;

class OrderInputSubmitListener implements View.OnClickListener {
   final OrderActivity activity;
   OrderInputSubmitListener(OrderActivity orderactivity){this.activity=orderactivity;}
   @Override
   public void onClick(View view){
	   this.activity.entryHelper.setInput(this.activity.entryInput.getText().toString());
		this.activity.entryHelper.submit();
   }
}
