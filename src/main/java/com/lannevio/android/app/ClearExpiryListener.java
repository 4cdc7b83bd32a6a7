/*
 * Holds the order screen and, on any click, calls clear on its expiry helper; the clicked view is
 * ignored.
 */
package com.lannevio.android.app;

import android.view.View;

/**
 * Closes the expiry pad without changing the expiry.
 */
class ClearExpiryListener implements View.OnClickListener {
   final OrderActivity activity;
   ClearExpiryListener(OrderActivity orderactivity){this.activity=orderactivity;}
   @Override
   public void onClick(View view){ activity.expiryHelper.clear();}
}
