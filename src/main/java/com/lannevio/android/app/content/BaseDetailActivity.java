/*
 * Adapts BaseContentActivity's load path to detail screens in two modes, chosen by getFileName.
 * With no file name, the parent's type-based URL and storage are kept. With a file name, the URL
 * becomes the content server base plus that name, and the fetched text is parsed into fields,
 * which also decides whether there is content to show. Subclasses render through showItem and
 * showBody.
 */
package com.lannevio.android.app.content;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lannevio.android.app.MobileTraderApplication;
import com.lannevio.android.app.R;
import com.lannevio.android.app.data.ContentLoader;
import com.lannevio.android.app.util.FormatUtils;
import com.lannevio.android.app.util.LanguageUtil;
import com.lannevio.android.hungkee.xml.ContentItem;

import java.util.HashMap;

/**
 * Base of the content details: the page (getContentLayoutId, d_t3 unless overridden) is
 * contentView; the item shown is the one the service selected in the application before it opened
 * the screen (request code 0, nothing fetched), or the fields of a static file of the content
 * server (getFileName).
 */
public abstract class BaseDetailActivity extends BaseContentActivity {
	protected View contentView;
	/**
	 * Stays null until a file's text parses. While it is null, hasContent reports no content, so
	 * loadContent is not called before the fields exist.
	 */
	HashMap<String, String> fields = null;

	public int getContentLayoutId() {
		return R.layout.d_t3;
	}

	@Override
	public int getRequestCode() {
		return 0;
	}

	/** The content server's static file whose fields the screen shows; null when it shows no file. */
	String getFileName() {
		return null;
	}

	@Override
	protected String getContentUrl(int code) {
		// A file name replaces the type lookup, so such screens always have a URL and always go
		// through the cache or a fetch.
		return getFileName() == null ? super.getContentUrl(code) : MobileTraderApplication.contentServerBaseUrl + getFileName();
	}

	@Override
	protected boolean storeContent(int code, String xml) {
		if (getFileName() == null) {
			return super.storeContent(code, xml);
		}
		fields = ContentLoader.readFields(xml);
		// A parse failure sets fields to null and returns false, so load neither caches nor shows
		// the text.
		return fields != null;
	}

	@Override
	public boolean hasContent() {
		return getFileName() == null || fields != null;
	}

	@Override
	int getPageLayoutId() {
		return getContentLayoutId();
	}

	@Override
	public void initViews() {
		super.initViews();
		// This is the platform's content root, which holds the page set by super.initViews.
		contentView = findViewById(android.R.id.content);
	}

	/** The title and the date in the header (lbH11, lbH21) and the text as the body. */
	void showItem(String title, String date, String text) {
		((TextView) headerView.findViewById(R.id.lbH11)).setText(LanguageUtil.formatTitle(title));
		((TextView) headerView.findViewById(R.id.lbH21)).setText(date);
		showBody(FormatUtils.formatContent(text));
	}

	/** An item's title and text in the current language, with its date. */
	void showItem(ContentItem item, String date) {
		// Title and text are each chosen through pick with the same locale checks, so both come
		// from the same language.
		showItem(pick(item.titleGB, item.titleBig5, item.titleEN), date, pick(item.contentGB, item.contentBig5, item.contentEN));
	}

	/** HTML in wvContent, in the colours of wv_bg_color and wv_font_color. */
	void showBody(String html) {
		// The given HTML goes into the styled body unescaped. The colour values are read from
		// string resources on each call.
		String page = "<body style=\"background-color: " + getString(R.string.wv_bg_color) + "; color: "
				+ getString(R.string.wv_font_color) + "; font-family: Helvetica; font-size: 12pt; word-wrap: break-word \">"
				+ html + "</body>";
		((WebView) findViewById(R.id.wvContent)).loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
	}
}
