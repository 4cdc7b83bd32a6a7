package com.lannevio.android.app.content;

import com.lannevio.android.app.R;
import com.lannevio.android.hungkee.xml.Newscontent;

/**
 * NewsContentDetailActivity - Shows the news-content article the service selected (app.getNewsContent())
 */
public class NewsContentDetailActivity extends BaseDetailActivity {

	@Override
	public int getRequestCode() {
		// 0: no fetch, the item is already in the data store.
		return 0;
	}

	@Override
	public int[] getTitleResources() {
		return new int[] { R.id.tvTitle, R.string.db_news_content };
	}

	@Override
	public int getHeaderLayoutId() {
		return R.layout.h_t3;
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.d_t3;
	}

	@Override
	public boolean hasContent() {
		return app.getNewsContent() != null;
	}

	@Override
	public void loadContent() {
		Newscontent article = app.getNewsContent();
		showItem(pick(article.titleGB, article.titleBig5, article.titleEN), article.getDate(),
				pick(article.contentGB, article.contentBig5, article.contentEN));
	}
}
