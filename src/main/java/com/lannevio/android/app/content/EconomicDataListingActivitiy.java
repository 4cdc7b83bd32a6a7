/*
 * Lists economic data releases in an auto-refreshing list. All list work happens in
 * refreshContent, which builds the adapter from the data manager's map on the first call and swaps
 * in the current map after that. Taps go to EconomicDataListingItemClickListener, which is
 * attached once in onCreate.
 */
package com.lannevio.android.app.content;

import android.os.Bundle;
import android.widget.ImageView;

import com.lannevio.android.app.R;

/**
 * EconomicDataListingActivitiy - Shows the economic data releases
 * 
 * @extends com.lannevio.android.app.content.BaseListingActivity
 *
 */
public class EconomicDataListingActivitiy extends BaseListingActivity {

	@Override
	public boolean isAutoRefresh() {
		return true;
	}

	/**
	 * ContentLoader.getType maps 40 to the "economicdata" type, so this code decides which content
	 * this screen requests.
	 */
	@Override
	public int getRequestCode() {
		return 40;
	}

	@Override
	public int[] getTitleResources() {
		return new int[] { R.id.tvTitle, R.string.db_economic_data };
	}

	@Override
	public int getListLayoutId() {
		return R.layout.l_t4;
	}

	@Override
	public ItemListAdapter createAdapter() {
		return new EconomicDataListAdapter(this, app.dataManager.getEconomicDataMap());
	}

	/**
	 * Left empty because refreshContent builds and updates the list.
	 */
	@Override
	public void loadContent() {
	}

	@Override
	public void refreshContent() {
		// Creating the adapter only once keeps the list's scroll position; later refreshes replace
		// its map and notify it.
		if (adapter == null) {
			adapter = createAdapter();
			listView.setAdapter(adapter);
		} else {
			adapter.setData(app.dataManager.getEconomicDataMap());
			adapter.notifyDataSetChanged();
		}
		// Sets a fresh ArrowScrollListener on every refresh, replacing the one set before, so only
		// one listener is ever active.
		listView.setOnScrollListener(new ArrowScrollListener((ImageView) findViewById(R.id.ivArrowUp), (ImageView) findViewById(R.id.ivArrowDown)));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate because listView must already be set when the listener is
		// attached.
		listView.setOnItemClickListener(new EconomicDataListingItemClickListener(this));
	}
}
