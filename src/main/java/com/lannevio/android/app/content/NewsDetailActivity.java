/*
 * Shows the selected realtime news item through showItem, with its getDatetime value under the
 * h_t3 header.
 */
package com.lannevio.android.app.content;

import com.lannevio.android.app.R;

/**
 * NewsDetailActivity - Shows the news item the service selected (app.getNewsItem())
 */
public class NewsDetailActivity extends BaseDetailActivity {

	@Override
	public int[] getTitleResources() {
		return new int[] { R.id.tvTitle, R.string.db_realtime_news };
	}

	@Override
	public int getHeaderLayoutId() {
		return R.layout.h_t3;
	}

	/**
	 * Guards loadContent, which dereferences getNewsItem without a null check.
	 */
	@Override
	public boolean hasContent() {
		return app.getNewsItem() != null;
	}

	@Override
	public void loadContent() {
		showItem(app.getNewsItem(), app.getNewsItem().getDatetime());
	}
}
