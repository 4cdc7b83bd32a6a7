/*
 * Click handler that passes null and the expiry input's text to the expiry helper, then submits
 * the helper.
 */
package com.lannevio.android.app;

import android.view.View;

class SubmitExpiryListener implements View.OnClickListener {
   final OrderActivity activity;
   SubmitExpiryListener(OrderActivity orderactivity){this.activity=orderactivity;}
   @Override
   public void onClick(View view){
	   this.activity.expiryHelper.setInput(null, this.activity.expiryInput.getText().toString());
		this.activity.expiryHelper.submit();
   }
}
