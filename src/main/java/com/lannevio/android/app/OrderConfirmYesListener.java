/*
 * Positive button of the order confirmation dialog. It checks the lot, rate, limit and stop fields
 * on the order screen in a fixed order. At the first failing rule it shows a localized toast and
 * stops there. Only when all rules pass does it submit the order, toast that the request was sent
 * and close the activity. Values are read back from the on-screen widgets, not from the order
 * entry.
 */
package com.lannevio.android.app;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.lannevio.android.app.quote.OrderEntry;
import com.lannevio.android.app.util.FormatUtils;
import com.lannevio.android.app.util.Localizer;

class OrderConfirmYesListener implements DialogInterface.OnClickListener {
	final OrderSubmitClickListener2 owner;
	OrderConfirmYesListener(OrderSubmitClickListener2 o) {
		owner = o;
	}
	
	@Override
    public void onClick(DialogInterface dialog, int which) {
    	
    	// With no closing order the lot ceiling is unbounded; when closing, it is the closed
    	// order's lots divided by its quote precision, e.g. 20000 lots at precision 10000 allows
    	// at most 2.0.
    	double maxLots=Double.MAX_VALUE;
    	OrderEntry cur = owner.act.orderEntry.getClosingOrder();
    	if (cur!= null) {
    		maxLots = cur.lots/cur.quote.precision;
    		
    	} 
    	// Lot text equal to "0.0", or a parsed lot above the ceiling, fails with message 616.
    	if( ((Button)owner.act.findViewById(R.id.btnLot)).getText().toString().equals("0.0") || 
    			FormatUtils.parseDouble(((Button)owner.act.findViewById(R.id.btnLot)).getText().toString(),0)>maxLots){
			Toast.makeText(owner.act, Localizer.getText(owner.act.resources, "616",
					owner.act.orderEntry.language), Toast.LENGTH_LONG).show();
		} else if (((TextView)owner.act.findViewById(R.id.tvDirection)).getText().toString().equals(">") && FormatUtils.parseDouble(((Button)owner.act.findViewById(R.id.btnRate)).getText().toString(),0)<=FormatUtils.parseDouble(((TextView)owner.act.findViewById(R.id.tvRate)).getText().toString(),0)){
			// With ">" in the direction label the entered rate must be strictly above the shown
			// rate; equal values also fail, e.g. shown 1.2500 rejects an entry of 1.2500.
			Toast.makeText(owner.act, Localizer.getText(owner.act.resources, "615",
					owner.act.orderEntry.language), Toast.LENGTH_LONG).show();
		} else if (!((TextView)owner.act.findViewById(R.id.tvDirection)).getText().toString().equals(">") && FormatUtils.parseDouble(((Button)owner.act.findViewById(R.id.btnRate)).getText().toString(),0)>=FormatUtils.parseDouble(((TextView)owner.act.findViewById(R.id.tvRate)).getText().toString(),0)){
			// Without ">" the entered rate must be strictly below the shown rate, again with
			// equality failing.
			Toast.makeText(owner.act, Localizer.getText(owner.act.resources, "615",
					owner.act.orderEntry.language), Toast.LENGTH_LONG).show();
		} else if ((owner.act.limitSwitch!= null && owner.act.limitSwitch.isOn() && FormatUtils.parseDouble(owner.act.limitInput.getText().toString(),0)<=0)){
			Toast.makeText(owner.act, Localizer.getText(owner.act.resources, "615",
					owner.act.orderEntry.language), Toast.LENGTH_LONG).show();
		} else if ((owner.act.limitSwitch!= null && owner.act.limitSwitch.isOn() && ((TextView)owner.act.findViewById(R.id.tvLDirect)).getText().toString().equals(">") && FormatUtils.parseDouble(owner.act.limitInput.getText().toString(),0)<=FormatUtils.parseDouble(((TextView)owner.act.findViewById(R.id.tvLimit)).getText().toString(),0))){
			Toast.makeText(owner.act, Localizer.getText(owner.act.resources, "615",
					owner.act.orderEntry.language), Toast.LENGTH_LONG).show();
		} else if ((owner.act.limitSwitch!= null && owner.act.limitSwitch.isOn() && !((TextView)owner.act.findViewById(R.id.tvLDirect)).getText().toString().equals(">") && FormatUtils.parseDouble(owner.act.limitInput.getText().toString(),0)>=FormatUtils.parseDouble(((TextView)owner.act.findViewById(R.id.tvLimit)).getText().toString(),0))){
			Toast.makeText(owner.act, Localizer.getText(owner.act.resources, "615",
					owner.act.orderEntry.language), Toast.LENGTH_LONG).show();
		} else if ((owner.act.stopSwitch!= null && owner.act.stopSwitch.isOn() && FormatUtils.parseDouble(owner.act.stopInput.getText().toString(),0)<=0)){
			Toast.makeText(owner.act, Localizer.getText(owner.act.resources, "615",
					owner.act.orderEntry.language), Toast.LENGTH_LONG).show();
		} else if ((owner.act.stopSwitch!= null && owner.act.stopSwitch.isOn() && ((TextView)owner.act.findViewById(R.id.tvSDirect)).getText().toString().equals(">") && FormatUtils.parseDouble(((TextView)owner.act.findViewById(R.id.tvStop)).getText().toString(),0)<=FormatUtils.parseDouble(owner.act.stopInput.getText().toString(),0))){
			Toast.makeText(owner.act, Localizer.getText(owner.act.resources, "615",
					owner.act.orderEntry.language), Toast.LENGTH_LONG).show();
		} else if ((owner.act.stopSwitch!= null && owner.act.stopSwitch.isOn() && !((TextView)owner.act.findViewById(R.id.tvSDirect)).getText().toString().equals(">") && FormatUtils.parseDouble(((TextView)owner.act.findViewById(R.id.tvStop)).getText().toString(),0)>=FormatUtils.parseDouble(owner.act.stopInput.getText().toString(),0))){
			Toast.makeText(owner.act, Localizer.getText(owner.act.resources, "615",
					owner.act.orderEntry.language), Toast.LENGTH_LONG).show();
		}  else {
		// Submission happens only here, after every check above has passed; the activity is then
		// finished, so the order screen closes after dispatch.
		owner.submitOrder();
		
		Toast.makeText(owner.act, owner.act.context.getString(R.string.msg_request_sent), Toast.LENGTH_LONG).show();
        owner.act.finish();

    }
	}
}
