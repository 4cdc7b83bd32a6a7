/*
 * Specialises the content template for list screens. The page layout is the list layout, and once
 * the parent has built the page, the list view is looked up by getListViewId. createAdapter is
 * declared for subclasses, but this class never calls it or fills the adapter field.
 */
package com.lannevio.android.app.content;

import android.widget.ListView;

import com.lannevio.android.app.R;

/**
 * Base of the content lists: a page (getListLayoutId) with a list view (lvContent unless
 * overridden) whose adapter the screen builds in loadContent or refreshContent; no sections or
 * filters unless the screen gives them.
 */
public abstract class BaseListingActivity extends BaseContentActivity {
	protected ItemListAdapter adapter;
	protected ListView listView;

	public abstract int getListLayoutId();

	public abstract ItemListAdapter createAdapter();

	public int getListViewId() {
		return R.id.lvContent;
	}

	public int[][] getSectionIndexes() {
		return null;
	}

	public int[][] getFilterIndexes() {
		return null;
	}

	@Override
	int getPageLayoutId() {
		return getListLayoutId();
	}

	@Override
	public void initViews() {
		super.initViews();
		// Must follow super.initViews, which sets the content view this lookup searches.
		listView = (ListView) findViewById(getListViewId());
	}
}
