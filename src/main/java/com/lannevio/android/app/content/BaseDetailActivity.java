package com.lannevio.android.app.content;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lannevio.android.app.R;
import com.lannevio.android.app.util.FormatUtils;
import com.lannevio.android.app.util.LanguageUtil;

/**
 * Base of the content details: the page (getContentLayoutId) is contentView; the item shown is
 * the one the service selected in the application before it opened the screen.
 */
public abstract class BaseDetailActivity extends BaseContentActivity {
	protected View contentView;

	public abstract int getContentLayoutId();

	@Override
	int getPageLayoutId() {
		return getContentLayoutId();
	}

	@Override
	public void initViews() {
		super.initViews();
		contentView = findViewById(android.R.id.content);
	}

	/** The title and the date in the header (lbH11, lbH21) and the text as the body. */
	void showItem(String title, String date, String text) {
		((TextView) headerView.findViewById(R.id.lbH11)).setText(LanguageUtil.formatTitle(title));
		((TextView) headerView.findViewById(R.id.lbH21)).setText(date);
		showBody(FormatUtils.formatContent(text));
	}

	/** HTML in wvContent, in the colours of wv_bg_color and wv_font_color. */
	void showBody(String html) {
		String page = "<body style=\"background-color: " + getString(R.string.wv_bg_color) + "; color: "
				+ getString(R.string.wv_font_color) + "; font-family: Helvetica; font-size: 12pt; word-wrap: break-word \">"
				+ html + "</body>";
		((WebView) findViewById(R.id.wvContent)).loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
	}
}
