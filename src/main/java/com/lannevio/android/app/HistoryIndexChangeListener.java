/*
 * Records the page the first slider shows and scrolls the second slider to match; page n scrolls
 * to n times its measured width, e.g. page 2 of a 480-pixel slider goes to x = 960.
 */
package com.lannevio.android.app;

import com.lannevio.android.app.widget.pageswitcher.PageChangeListener;

/**
 * Keeps the history screen's page number and its second slider on the page the first one shows.
 */
class HistoryIndexChangeListener implements PageChangeListener {

	final HistoryListActivity activity;

	HistoryIndexChangeListener(HistoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageChanged(int newPage) {
		activity.currentPage = newPage;
		// A screen without a second slider still has its page number kept.
		if (activity.secondSlider != null) {
			activity.secondSlider.smoothScrollTo(newPage * activity.secondSlider.getMeasuredWidth(), 0);
		}
	}
}
