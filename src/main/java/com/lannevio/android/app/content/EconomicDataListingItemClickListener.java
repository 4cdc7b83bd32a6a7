/*
 * Turns a tap on an economic data row into a launchActivity call, passing the row's key as the int
 * extra "key".
 */
package com.lannevio.android.app.content;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class EconomicDataListingItemClickListener implements AdapterView.OnItemClickListener {
	final EconomicDataListingActivitiy activity;

	EconomicDataListingItemClickListener(EconomicDataListingActivitiy activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		Bundle b = new Bundle();
		// The tag is the item's map key that ItemListAdapter.getView stored, so it converts back
		// to the int key.
		b.putInt("key", Integer.valueOf(v.getTag().toString()));
		// Sends code 48: the service selects the tapped row and opens its economic data detail.
		activity.launchActivity(48, b);
	}
}
