/*
 * Closes the contract picker without applying its selection, so the order entry and labels stay
 * unchanged.
 */
package com.lannevio.android.app;

import android.view.View;

class OrderContractCloseListener implements View.OnClickListener {
	final OrderActivity act;
	OrderContractCloseListener(OrderActivity a) {
		act = a;
	}
    @Override
	public void onClick(View v) {

		act.contractPicker.dismiss();

	}
}
