/*
 * Lists hour products from the app's shared data manager, setting up the base listing screen
 * through overrides and filling its list in refreshContent. The first refresh builds a
 * HourProductListAdapter over getHourProductItems and attaches it to the list. Later refreshes
 * push the current items into that same adapter and notify it. Row clicks go to a
 * HourProductListingItemClickListener registered in onCreate.
 */
package com.lannevio.android.app.content;

import android.os.Bundle;
import android.os.Message;
import android.widget.ImageView;
import android.widget.ListView;

import com.lannevio.android.app.R;

import java.util.HashMap;

/**
 * HourProductListingActivitiy - Shows the list of hour products
 * 
 * @extends com.lannevio.android.app.content.BaseListingActivity
 *
 */
public class HourProductListingActivitiy extends BaseListingActivity {

	@Override
	public boolean isAutoRefresh() {
		return true;
	}
	
	@Override
    public boolean isCacheable(){
    	return true;
    }
	
	@Override
	public int getRequestCode() {
		return 63;
	}

	@Override
	public int getRefreshCode() {
		return 63;
	}

	@Override
	public boolean hasFooter() {
		return true;
	}

	@Override
	public boolean hasTitle() {
		return true;
	}

	@Override
	public boolean hasContent() {
		// Content counts as present only when the data, its list and at least one entry all exist,
		// so an empty hour product list reports no content.
		return ((app.dataManager.getHourProductData() != null) && (app.dataManager.getHourProductData().getHourProductList() != null) && (app.dataManager.getHourProductData().getHourProductList().size() > 0));
	}

	@Override
	public int getLoadingViewId() {
		return R.id.flLoading;
	}

	@Override
	public void refreshContent() {
		// Create Adapter
		if (adapter == null) {
			this.adapter = createAdapter();
			this.listView.setAdapter(adapter);
		} else {
			((HourProductListAdapter) adapter).setData(app.dataManager.getHourProductItems()); 
			adapter.notifyDataSetChanged();			
		}
		// R.id.lvContent is the same id getListViewId returns. Each refresh makes a new arrow
		// scroll listener holding the up and down arrow images, and it replaces the previous one.
		ListView lv = ((ListView)findViewById(R.id.lvContent));
        lv.setOnScrollListener(new ArrowScrollListener((ImageView) findViewById(R.id.ivArrowUp), (ImageView) findViewById(R.id.ivArrowDown)));
	}

	@Override
	public int getHeaderId() {
		// This screen returns -1 for both header ids and never touches a header view.
		return -1;
	}

	@Override
	public int getHeaderLayoutId() {
		return -1;
	}

	@Override
	public int[] getTitleResources() {
		return new int[] { R.id.tvTitle, R.string.db_hour_product };
	}

	@Override
	public int getListLayoutId() {
		return R.layout.l_t9;
	}

	@Override
	public void onRefresh() {

	}
	
	@Override
	public ItemListAdapter createAdapter(){
		return new HourProductListAdapter(this, app.dataManager.getHourProductItems());
	}

	@Override
	public void handleMessage(Message msg) {

	}

	@Override
	public int getListViewId() {
		return R.id.lvContent;
	}

	@Override
	public int[][] getSectionIndexes() {
		return null;
	}

	@Override
	public HashMap getExtraParams() {
		return null;
	}

	@Override
	public int[][] getFilterIndexes() {
		return null;
	}

	@Override
	public boolean isSyncable() {
		return true;
	}

	@Override
	public boolean isRefreshable() {
		return true;
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        // The class never sets a content view itself, so this list lookup relies on super.onCreate
        // having run first.
        ListView lv = ((ListView)findViewById(getListViewId()));
        lv.setOnItemClickListener(new HourProductListingItemClickListener(this));
    }

	@Override
	public void loadContent() {

	}	

}
