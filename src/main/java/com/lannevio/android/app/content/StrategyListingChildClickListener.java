/*
 * Handles a tap on a strategy child row. It looks up the Strategy through the activity's
 * listAdapter at the tapped positions, puts its string key under "key" and asks the activity to
 * launch 54.
 */
package com.lannevio.android.app.content;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.lannevio.android.hungkee.xml.Strategy;

class StrategyListingChildClickListener implements ExpandableListView.OnChildClickListener {
	final StrategyListingActivitiy activity;

	StrategyListingChildClickListener(StrategyListingActivitiy activity) {
		this.activity = activity;
	}
	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
    	Bundle b = new Bundle();
    	// Unlike the other lists, the key comes from the item itself rather than the view tag, and
    	// it is stored as a String.
    	String key = ((Strategy) activity.listAdapter.getChild(groupPosition, childPosition)).getKey();
    	b.putString("key", key);
    	activity.launchActivity(54, b);
		// Returning false reports the click as not consumed by this listener.
		return false;
	}
}
