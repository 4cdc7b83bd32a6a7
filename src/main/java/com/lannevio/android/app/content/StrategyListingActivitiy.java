/*
 * Shows the strategies in an expandable list with every group open. loadContent builds the
 * StrategyListAdapter from the data manager's items once and after that swaps in new data. The
 * reload button drops the cached response through reload, and the submit button requests it again
 * through submit.
 */
package com.lannevio.android.app.content;

import android.os.Bundle;
import android.widget.ExpandableListView;

import com.lannevio.android.app.MobileTraderApplication;
import com.lannevio.android.app.R;

/**
 * StrategyListingActivitiy - Shows the strategies (day plan) grouped by type; a tap on one opens
 * its detail through screen 54 with its String key
 */
public class StrategyListingActivitiy extends BaseContentActivity {
	/**
	 * Stays null until the first loadContent call, which distinguishes creating the adapter from
	 * updating it.
	 */
	StrategyListAdapter listAdapter = null;

	@Override
	int getPageLayoutId() {
		return R.layout.l_t8;
	}

	/**
	 * ContentLoader.getType maps 48 to "strategy", and reload uses the same code to find the cache
	 * entry.
	 */
	@Override
	public int getRequestCode() {
		return 48;
	}

	@Override
	public int[] getTitleResources() {
		return new int[] { R.id.tvTitle, R.string.db_day_plan };
	}

	@Override
	public boolean hasContent() {
		// The list is empty until a strategy response has been loaded, and the base class skips
		// loadContent while this is false.
		return !app.dataManager.getStrategyItems().isEmpty();
	}

	@Override
	public void loadContent() {
		ExpandableListView list = (ExpandableListView) findViewById(R.id.elvContent);
		// Setting the adapter only once keeps the list's expansion and scroll state across
		// reloads.
		if (listAdapter == null) {
			listAdapter = new StrategyListAdapter(this, app.dataManager.getStrategyItems());
			list.setAdapter(listAdapter);
		} else {
			listAdapter.setData(app.dataManager.getStrategyItems());
			listAdapter.notifyDataSetChanged();
		}
		// Expands every group after each load, since an update can add groups that would otherwise
		// start closed.
		for (int i = 0; i < listAdapter.getGroupCount(); i++) {
			list.expandGroup(i);
		}
	}

	/** Drops the cached strategies, so the next load (onResume) asks the content server. */
	public void reload() {
		// Removes only the cache entry keyed by this screen's content URL; the items on screen
		// stay until the next load.
		MobileTraderApplication.cacheMap.remove(getContentUrl(getRequestCode()));
	}

	/** Asks the content server for the strategies at once and shows them when they arrive. */
	public void submit() {
		load(getRequestCode(), false, true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((ExpandableListView) findViewById(R.id.elvContent)).setOnChildClickListener(new StrategyListingChildClickListener(this));
		findViewById(R.id.btnReload).setOnClickListener(new StrategyListingRefreshListener(this));
		findViewById(R.id.btnSubmit).setOnClickListener(new StrategyListingSubmitListener(this));
	}

	@Override
	public void onResume() {
		// Adds nothing to the base class's onResume.
		super.onResume();
	}
}
