/*
 * Click handler that clears the order activity's entry helper whenever its view is pressed.
 */
package com.lannevio.android.app;

import android.view.View;

class ClearEntryListener implements View.OnClickListener {
   final OrderActivity activity;
   ClearEntryListener(OrderActivity orderactivity){this.activity=orderactivity;}
   @Override
   public void onClick(View view){ activity.entryHelper.clear();}
}
