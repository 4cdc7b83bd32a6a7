/*
 * Adds a date-time string to the inherited title and content in three variants.
 */
package com.lannevio.android.hungkee.xml;

/**
 * A news item of the content server, in three languages.
 */
public class News extends ContentItem {
	public String datetime;

	public String getDatetime() {
		return datetime;
	}
}
