package com.lannevio.android.app.content;

import com.lannevio.android.app.R;
import com.lannevio.android.hungkee.xml.News;

/**
 * NewsDetailActivity - Shows the news item the service selected (app.getNewsItem())
 */
public class NewsDetailActivity extends BaseDetailActivity {

	@Override
	public int getRequestCode() {
		// 0: no fetch, the item is already in the data store.
		return 0;
	}

	@Override
	public int[] getTitleResources() {
		return new int[] { R.id.tvTitle, R.string.db_realtime_news };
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
		return app.getNewsItem() != null;
	}

	@Override
	public void loadContent() {
		News news = app.getNewsItem();
		showItem(pick(news.titleGB, news.titleBig5, news.titleEN), news.getDatetime(),
				pick(news.contentGB, news.contentBig5, news.contentEN));
	}
}
