/*
 * Shows the selected news-content article through showItem, with its getDate value under the title
 * layout h_t3.
 */
package com.lannevio.android.app.content;

import com.lannevio.android.app.R;

/**
 * NewsContentDetailActivity - Shows the news-content article the service selected (app.getNewsContent())
 */
public class NewsContentDetailActivity extends BaseDetailActivity {

	@Override
	public int[] getTitleResources() {
		return new int[] { R.id.tvTitle, R.string.db_news_content };
	}

	@Override
	public int getHeaderLayoutId() {
		return R.layout.h_t3;
	}

	/**
	 * Guards loadContent, which calls getNewsContent twice without a null check.
	 */
	@Override
	public boolean hasContent() {
		return app.getNewsContent() != null;
	}

	@Override
	public void loadContent() {
		showItem(app.getNewsContent(), app.getNewsContent().getDate());
	}
}
