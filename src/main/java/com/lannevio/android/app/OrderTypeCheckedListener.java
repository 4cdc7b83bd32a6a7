/*
 * Reacts to the order type switch by syncing it and setting the order entry's type to 0 when
 * checked or 1 otherwise, the same codes submitOrder sends. It then refreshes prices and the
 * screen.
 */
package com.lannevio.android.app;

import android.widget.CompoundButton;

import com.lannevio.android.app.util.Emailer;

class OrderTypeCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final OrderActivity act;
	OrderTypeCheckedListener(OrderActivity a) {
		act = a;
	}
		
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    	
    	act.orderTypeSwitch.updateToggle(false, isChecked);
    	
    	if (isChecked) {
    		act.orderEntry.set(0);
    	} else {
    		act.orderEntry.set(1);
    	}
    	Emailer.updatePrices(true, act.orderEntry, act.bidView, act.askView, act.rateInput, act.context);
        act.updateViews(true);
		
	}
}
