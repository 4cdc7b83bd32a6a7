package com.lannevio.android.app.content;

import android.widget.ListView;

import java.util.HashMap;

/**
 * Base of the content lists: a page (getListLayoutId) with a list view whose adapter the screen
 * builds in loadContent or refreshContent.
 */
public abstract class BaseListingActivity extends BaseContentActivity {
	protected ItemListAdapter adapter;
	protected ListView listView;

	public abstract int getListLayoutId();

	public abstract ItemListAdapter createAdapter();

	public abstract int getListViewId();

	public abstract int[][] getSectionIndexes();

	public abstract int[][] getFilterIndexes();

	@Override
	public abstract HashMap getExtraParams();

	@Override
	int getPageLayoutId() {
		return getListLayoutId();
	}

	@Override
	public void initViews() {
		super.initViews();
		listView = (ListView) findViewById(getListViewId());
	}
}
