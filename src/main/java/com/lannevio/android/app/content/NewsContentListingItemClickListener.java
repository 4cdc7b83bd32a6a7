/*
 * Handles a tap in the news-content list. It turns the row's tag into an integer key, puts it
 * under "key" in a Bundle and asks the activity to launch 51 with it.
 */
package com.lannevio.android.app.content;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class NewsContentListingItemClickListener implements AdapterView.OnItemClickListener {
	final NewsContentListingActivitiy activity;

	NewsContentListingItemClickListener(NewsContentListingActivitiy activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		Bundle b = new Bundle();
		// Needs a non-null tag whose string parses as an int; otherwise the tap throws.
		b.putInt("key", Integer.valueOf(v.getTag().toString()));
		
		activity.launchActivity(51, b);
	}

}
