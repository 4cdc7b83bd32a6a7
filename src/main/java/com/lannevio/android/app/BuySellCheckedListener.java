/*
 * Reacts to the buy/sell switch by syncing the switch, storing side "B" when checked or "S"
 * otherwise in the order entry, and then refreshing the prices and the order screen.
 */
package com.lannevio.android.app;

import android.widget.CompoundButton;

import com.lannevio.android.app.util.Emailer;

class BuySellCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final OrderActivity act;
	BuySellCheckedListener(OrderActivity a) {
		act = a;
	}
		
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		act.buySellSwitch.updateToggle(false, isChecked);
    	if(isChecked){
    		act.orderEntry.set("B");
    	} else {
    		act.orderEntry.set("S");
    	}
    	Emailer.updatePrices(true, act.orderEntry, act.bidView, act.askView, act.rateInput, act.context);
        act.updateViews(true);
		
	}
}
