/*
 * Shows the disclaimer title and text, both HTML-encoded string resources, as one HTML body.
 */
package com.lannevio.android.app.content;

import android.text.TextUtils;

import com.lannevio.android.app.R;

/**
 * TermsActivity - Shows the disclaimer: its title and its text (disclaimer_title,
 * disclaimer_footer)
 */
public class TermsActivity extends BaseDetailActivity {

	@Override
	public int[] getTitleResources() {
		return new int[] { R.id.tvTitle, R.string.db_terms };
	}

	@Override
	public void loadContent() {
		// The h3 and p tags are added here, so the resources hold plain text.
		showBody("<h3>" + TextUtils.htmlEncode(getString(R.string.disclaimer_title)) + "</h3><p>"
				+ TextUtils.htmlEncode(getString(R.string.disclaimer_footer)) + "</p>");
	}
}
