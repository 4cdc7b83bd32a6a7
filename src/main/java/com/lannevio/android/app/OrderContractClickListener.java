/*
 * Opens the order screen's contract picker after updating it with the contract name the label
 * currently shows.
 */
package com.lannevio.android.app;

import android.view.View;

/**
 * Opens the contract picker on the contract shown.
 */
class OrderContractClickListener implements View.OnClickListener {
	final OrderActivity act;
	OrderContractClickListener(OrderActivity a) {
		act = a;
	}
	@Override
	public void onClick(View v) {
		act.contractPicker.update(null, act.contractLabel.getText().toString());
		act.contractPicker.show();
	}
}
