package com.lannevio.android.app;

import android.view.View;

/**
 * Opens the lot picker, seeded with the current text of the lot field.
 */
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
		// The first argument is null; only the field text seeds the picker.
		this.activity.lotPicker.setValue(null, this.activity.lotField.getText().toString());
		this.activity.lotPicker.show();
	}
}
