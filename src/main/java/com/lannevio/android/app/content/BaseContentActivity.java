/*
 * Template for content screens. Subclasses supply the layout, request code and hooks; this class
 * builds the page, then fetches, caches and shows the content. loadData and reloadData both go
 * through load, which resolves a URL and uses the application's shared cache when allowed.
 * Otherwise it fetches on a background thread and switches back to the UI thread to store and show
 * the result. The fetching flag allows only one fetch at a time per screen.
 */
package com.lannevio.android.app.content;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannevio.android.app.BaseActivity;
import com.lannevio.android.app.MobileTraderApplication;
import com.lannevio.android.app.R;
import com.lannevio.android.app.data.ContentLoader;
import com.lannevio.android.app.util.FormatUtils;

import java.util.HashMap;

/**
 * The part the content listings and details share: the page with its title and header,
 * and the content of the request code, fetched from the content server off the UI thread and
 * stored in the data store before loadContent and refreshContent show it.
 */
public abstract class BaseContentActivity extends BaseActivity {
	protected View headerView;
	/**
	 * Blocks a second fetch while one is running. It is cleared in the UI-thread callback whether
	 * or not the fetch succeeded.
	 */
	boolean fetching = false;

	abstract int getPageLayoutId();

	public abstract int getRequestCode();

	/** { title view id, title string id } */
	public abstract int[] getTitleResources();

	public abstract void loadContent();

	public void refreshContent() {
	}

	/** Content is fetched anew on each resume, not only when the cache lacks it. */
	public boolean isAutoRefresh() {
		return false;
	}

	public boolean isCacheable() {
		return true;
	}

	/** The code whose content a reload (reloadData) fetches. */
	public int getRefreshCode() {
		return getRequestCode();
	}

	public boolean isRefreshable() {
		return true;
	}

	public boolean isSyncable() {
		return false;
	}

	public boolean hasFooter() {
		return false;
	}

	public boolean hasTitle() {
		return true;
	}

	public int getHeaderId() {
		return R.id.llHeader;
	}

	public int getHeaderLayoutId() {
		// -1 means no header: initViews inflates none and headerView stays null.
		return -1;
	}

	/** Called after a reload has shown its content. */
	public void onRefresh() {
	}

	public boolean hasContent() {
		return true;
	}

	public int getLoadingViewId() {
		return R.id.flLoading;
	}

	public HashMap getExtraParams() {
		return null;
	}

	/** Opens a content screen: the screen code goes to the service, which selects the key and navigates. */
	public void launchActivity(int screenCode, Bundle data) {
		sendMessage(screenCode, data);
	}

	@Override
	public void initViews() {
		View page = getLayoutInflater().inflate(getPageLayoutId(), null);
		setContentView(page);
		int[] title = getTitleResources();
		// The title is set only when the screen wants one, supplies ids and the title view exists
		// in the layout.
		if (hasTitle() && title != null && findViewById(title[0]) != null) {
			((TextView) findViewById(title[0])).setText(title[1]);
		}
		if (getHeaderLayoutId() != -1) {
			ViewGroup holder = (ViewGroup) findViewById(getHeaderId());
			// Inflated against the holder with attach set to false, so it gets the holder's layout
			// params; it is then added explicitly.
			headerView = getLayoutInflater().inflate(getHeaderLayoutId(), holder, false);
			holder.addView(headerView);
		}
	}

	/** On each resume: the cached content at once, then, when not cached or auto-refreshed, the server's. */
	@Override
	public void loadData() {
		// A resume always loads the request code, and refresh is false, so onRefresh is not
		// called.
		load(getRequestCode(), isCacheable(), false);
	}

	/**
	 * A reload asked for by the service (it asks on each market update): the refresh code's content,
	 * from the cache when it holds it, else from the server.
	 */
	@Override
	public void reloadData() {
		if (isRefreshable()) {
			// Uses the refresh code, which defaults to the request code, and passes refresh as
			// true so onRefresh runs after the content shows.
			load(getRefreshCode(), isCacheable(), true);
		}
	}

	/** The URL of the content of a request code; null when the screen shows what is already stored. */
	protected String getContentUrl(int code) {
		String type = ContentLoader.getType(code);
		// A code that ContentLoader has no type for gives no URL, and load then shows what is
		// already stored.
		return type == null ? null : ContentLoader.getUrl(type, getExtraParams());
	}

	/** Puts a fetched document where the screen reads it; false when it does not parse. */
	protected boolean storeContent(int code, String xml) {
		return ContentLoader.load(ContentLoader.getType(code), xml);
	}

	void load(final int code, boolean cacheable, final boolean refresh) {
		final String url = getContentUrl(code);
		// The cache is the application's static map keyed by URL, so screens with the same URL
		// share entries.
		String cached = url == null ? null : (String) MobileTraderApplication.cacheMap.get(url);
		// With no URL, stored data is shown and load stops. With a cached URL, the cache is shown
		// and load stops, unless this is a non-refresh load on an auto-refresh screen. In that
		// case it falls through and fetches again, and no loading view appears because cached is
		// not null.
		if (url == null || (cacheable && cached != null)) {
			if (cached != null) {
				storeContent(code, cached);
			}
			showContent(refresh);
			if (url == null || refresh || !isAutoRefresh()) {
				return;
			}
		}
		// If a fetch is already in flight, this call returns, even for a refresh.
		if (fetching) {
			return;
		}
		fetching = true;
		// The loading view appears only when the cache held nothing for this URL.
		setLoadingVisible(cached == null);
		// Captured for the callback; it decides whether the fetched text enters the cache.
		final boolean keep = isCacheable();
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Runs off the UI thread. A null result stores and shows nothing; only the loading
				// view is hidden.
				final String xml = ContentLoader.fetch(url);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						fetching = false;
						setLoadingVisible(false);
						// The result is dropped when the screen is finishing or the text does not
						// store. In that case nothing is cached, so a document that failed to
						// store is never put into the cache.
						if (xml != null && !isFinishing() && storeContent(code, xml)) {
							if (keep) {
								MobileTraderApplication.cacheMap.put(url, xml);
							}
							showContent(refresh);
						}
					}
				});
			}
		}).start();
	}

	void showContent(boolean refresh) {
		// A screen that reports no content skips all hooks. loadContent always runs before
		// refreshContent.
		if (hasContent()) {
			loadContent();
			refreshContent();
			if (refresh) {
				onRefresh();
			}
		}
	}

	/** The text of the current language: GB, Big5, else English. */
	static String pick(String gb, String big5, String en) {
		// GB is checked before Big5, so a locale that both checks accept gets the GB text; any
		// other locale gets English.
		return FormatUtils.isGbLocale() ? gb : FormatUtils.isBig5Locale() ? big5 : en;
	}

	void setLoadingVisible(boolean visible) {
		// A layout without the loading id is tolerated; nothing is toggled.
		View loading = findViewById(getLoadingViewId());
		if (loading != null) {
			loading.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}
}
