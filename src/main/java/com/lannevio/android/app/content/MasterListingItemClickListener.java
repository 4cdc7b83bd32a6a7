/*
 * Handles a tap in the master list. It reads the tapped row's tag as an integer key, stores it in
 * a Bundle under "key" and has the activity launch 53 with that bundle.
 */
package com.lannevio.android.app.content;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class MasterListingItemClickListener implements AdapterView.OnItemClickListener {
	final MasterListingActivitiy activity;

	MasterListingItemClickListener(MasterListingActivitiy activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		
		Bundle b = new Bundle();
		// The row view's tag must be set and its string must be numeric, or this throws.
		b.putInt("key", Integer.valueOf(v.getTag().toString()));

		activity.launchActivity(53, b);
	}
}
