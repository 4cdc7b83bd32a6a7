/*
 * Runs the sell flow for the contract detail screen, but only while appState.filterEnabled is
 * true; otherwise a click is ignored. When confirmation is needed, SellConfirmListener sends the
 * order on Yes.
 */
package com.lannevio.android.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.lannevio.android.app.util.MessageDispatcher;

/**
 * Starts a sell. It asks for confirmation when needed, or else sends a sell message.
 */
class SellClickListener implements View.OnClickListener {
	final ContractDetailActivity activity;
	SellClickListener(ContractDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

		if(this.activity.appState.filterEnabled){
			if (this.activity.needsConfirmation()) {

				String bid = this.activity.getString(R.string.lb_bid);
				String price = this.activity.quoteHelper.format(this.activity.getPrice());
				String quantityLb = this.activity.getString(R.string.lb_lot);
				String quantity = this.activity.getLot();
				String confirmation = this.activity.getString(R.string.are_you_sure);

				AlertDialog alert = new AlertDialog.Builder(this.activity).create();
				alert.setTitle(R.string.pop_action_sell);
				// The message has three lines: the bid label and price, then the lot label and
				// lot, then the confirmation question.
				alert.setMessage(String.format("%s %s\n%s %s\n%s", bid, price, quantityLb, quantity, confirmation));
				alert.setButton(DialogInterface.BUTTON_POSITIVE, this.activity.resources.getText(R.string.yes), new SellConfirmListener(this));
				alert.setButton(DialogInterface.BUTTON_NEGATIVE, this.activity.resources.getText(R.string.no), new SellCancelListener(this));
				alert.show();
			} else {
				Bundle bundle = new Bundle();

				// Without confirmation, the request carries only the contract symbol and side "S"
				// as message 14; no price or lot is added.
				bundle.putString("contract", this.activity.appState.getCurrentContract().symbol );
				bundle.putString("bs", "S");
				MessageDispatcher.sendRequest(this.activity.replyMessenger, this.activity.requestMessenger, 14, bundle);

			}
		}
	}

}
