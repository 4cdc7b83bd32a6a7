/*
 * Handles a tap in the news list. It reads the row's tag as an integer key, stores it under "key"
 * and has the activity launch 59 with the bundle.
 */
package com.lannevio.android.app.content;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class NewsListingItemClickListener implements AdapterView.OnItemClickListener {
	final NewsListingActivitiy activity;

	NewsListingItemClickListener(NewsListingActivitiy activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		
		Bundle b = new Bundle();
		// The tag must exist and be numeric, or parsing throws.
		b.putInt("key", Integer.valueOf(v.getTag().toString()));
		
		activity.launchActivity(59, b);
	}
}
