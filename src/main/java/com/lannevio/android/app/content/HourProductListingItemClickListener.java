/*
 * Turns a tap on an hour product row into launchActivity with request code 60, passing the row's
 * key as the int extra "key".
 */
package com.lannevio.android.app.content;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class HourProductListingItemClickListener implements AdapterView.OnItemClickListener {
	final HourProductListingActivitiy activity;

	HourProductListingItemClickListener(HourProductListingActivitiy activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		Bundle b = new Bundle();
		// Recovers the Integer key that ItemListAdapter set as the row tag.
		b.putInt("key", Integer.valueOf(v.getTag().toString()));
		// Opens screen 61 (the hour product detail) with the tapped row's key.
		activity.launchActivity(60, b);
	}
}
