/*
 * Lists news content items from the app's data manager. The first refreshContent builds a
 * NewsContentListAdapter over getNewsContentItems and attaches it; later calls push the current
 * items into it and notify it. onCreate registers the row click listener and the arrow scroll
 * listener once, so refreshes never replace them.
 */
package com.lannevio.android.app.content;

import android.os.Bundle;
import android.os.Message;
import android.widget.ImageView;
import android.widget.ListView;

import com.lannevio.android.app.R;

import java.util.HashMap;

/**
 * NewsContentListingActivitiy - Shows the news content list
 * 
 * @extends com.lannevio.android.app.content.BaseListingActivity
 * 
 */
public class NewsContentListingActivitiy extends BaseListingActivity {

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
		return 49;
	}

	@Override
	public int getRefreshCode() {
		return 49;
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
		// There are only null checks here: an empty list still counts as content.
		return ((app.dataManager.getNewsContentData() != null) && (app.dataManager.getNewsContentData().getNewsContentList() != null));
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
			((NewsContentListAdapter) adapter).setData(app.dataManager.getNewsContentItems());
			adapter.notifyDataSetChanged();
		}

	}

	@Override
	public int getHeaderId() {
		return -1;
	}

	@Override
	public int getHeaderLayoutId() {
		return -1;
	}

	@Override
	public int[] getTitleResources() {
		return new int[] { R.id.tvTitle, R.string.db_news_content };
	}

	@Override
	public int getListLayoutId() {
		return R.layout.l_t3;
	}

	@Override
	public void onRefresh() {

	}
	
	@Override
	public void loadContent(){

	}	
	
	@Override
	public ItemListAdapter createAdapter(){
		return new NewsContentListAdapter(this, app.dataManager.getNewsContentItems());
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

		// The class sets no content view, so both lookups rely on super.onCreate having run first.
		// getListViewId and R.id.lvContent below name the same list.
		ListView lv = ((ListView) findViewById(getListViewId()));
		lv.setOnItemClickListener(new NewsContentListingItemClickListener(this));

		((ListView) findViewById(R.id.lvContent)).setOnScrollListener(new ArrowScrollListener((ImageView) findViewById(R.id.ivArrowUp), (ImageView) findViewById(R.id.ivArrowDown)));
	}

	@Override
	public void onResume(){
		super.onResume();
	}

}
