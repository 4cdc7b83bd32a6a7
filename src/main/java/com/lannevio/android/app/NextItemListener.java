/*
 * Accepts the lot picker: closes it, makes the picked contract the app's selection, copies the
 * picked value into the lot field and posts the activity's update runnable.
 */
package com.lannevio.android.app;

import android.view.View;

import com.lannevio.android.app.quote.QuoteBook;

class NextItemListener implements View.OnClickListener
{	
	final ContractDetailActivity activity;
	
	NextItemListener(ContractDetailActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		this.activity.lotPicker.dismiss();
		final String quantity = this.activity.lotPicker.getValue();
		// This index is used against activity.contracts, so it must be in range for that list.
		int contractIndex = this.activity.lotPicker.getContractIndex();
		/* Select the picked contract. */
		this.activity.app.setSelectedContract((QuoteBook) this.activity.contracts.get(contractIndex));
		this.activity.lotField.setText(quantity);
		this.activity.handler.post(this.activity.updateRunnable);
	}
}
