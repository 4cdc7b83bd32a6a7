/*
 * Only stores the activity it is given; it has no behaviour of its own.
 */
package com.lannevio.android.app;

/**
 * Holds the statement screen for its WebView's page client.
 */
class WebViewHolder {
	final OnLineStatementActivity activity;

	WebViewHolder(OnLineStatementActivity activity) {
		this.activity = activity;
	}
}
