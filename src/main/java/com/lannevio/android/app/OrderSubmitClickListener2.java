/*
 * Handles the order screen's submit button by asking for confirmation. The yes handler validates
 * the fields and then calls submitOrder, which reads the screen state and sends it through
 * MessageDispatcher. Optional values that are absent are sent as "-1".
 */
package com.lannevio.android.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.lannevio.android.app.quote.OrderEntry;
import com.lannevio.android.app.util.MessageDispatcher;

class OrderSubmitClickListener2 implements View.OnClickListener {
	final OrderActivity act;
	OrderSubmitClickListener2(OrderActivity a) {
		act = a;
	}
	
	final void submitOrder() {
		
		// Expiry code sent with the order
		int expiry = 2;
        
		String ocoID = act.ocoValue;
		
        if (AppConfig.defaultExpiry.equals(ExpiryPolicy.DefaultCancel)) {
        	if (act.expiryView.getText().equals(
        			act.getResources().getString(R.string.tb_cancel)) == true) {
        		expiry = 1;
            } else if (act.expiryView.getText().equals(
	            	act.getResources().getString(R.string.tb_end_of_day)) == false ) {
            	expiry = 0;
            }
        } else {
        	if(!act.expiryCheck.isOn()) {
        		expiry = 0;
        	}
        }
		
		// Order type is 0 when the type switch is on and 1 when it is off, the same codes
		// OrderTypeCheckedListener writes into the order entry. A "-" OCO value, a missing closing
		// order, and an off or missing limit or stop switch each become "-1".
		MessageDispatcher.sendOrder(act.requestMessenger, act.replyMessenger, 
				act.orderEntry.symbol, 
				act.orderEntry.getBuySell(), 
				act.lotInput.getText().toString(), 
				act.rateInput.getText().toString(),
				expiry,
				act.orderTypeSwitch.isOn()?
						0:1,
				act.orderEntry.getClosingOrder()==null?
						"-1":
							String.valueOf(act.orderEntry.getClosingOrder().id), 
				"-".equals(ocoID)?
						"-1": ocoID,
				-1,
				act.limitSwitch==null?
						"-1":
							act.limitSwitch.isOn()?
									act.limitInput.getText().toString(): "-1",
				act.stopSwitch==null?
						"-1":
							act.stopSwitch.isOn()?
									act.stopInput.getText().toString(): "-1");

		// After a closing order is sent, its close time is written back into the order entry.
		OrderEntry o = act.orderEntry.getClosingOrder();
		if (o != null) {
			act.orderEntry.set( o.closeTime);
		}
	}
	
	@Override
    public void onClick(View v) {

    	// Nothing is sent from here; the dialog's buttons only decide whether
    	// OrderConfirmYesListener runs.
    	AlertDialog alertDialog = new AlertDialog.Builder(act).create();
        alertDialog.setMessage(act.context.getText(R.string.are_you_sure));
        alertDialog.setButton(
        	DialogInterface.BUTTON_POSITIVE,
        	act.context.getText(R.string.yes),
	        new OrderConfirmYesListener(this));
        alertDialog.setButton(
	        DialogInterface.BUTTON_NEGATIVE,
	        act.context.getText(R.string.no),
	        new OrderConfirmNoListener(this));
        alertDialog.show();

        
	}
    
}
