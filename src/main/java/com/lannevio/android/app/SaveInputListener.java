/*
 * Seeds the lot picker with the lot field's current text, passing null as the second value, then
 * shows it.
 */
package com.lannevio.android.app;

import android.view.View;

class SaveInputListener implements View.OnClickListener
{
	final ContractDetailActivity activity;

	SaveInputListener(final ContractDetailActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		this.activity.lotPicker.setValues(this.activity.lotField.getText().toString(), null);
		this.activity.lotPicker.show();
	}
}
