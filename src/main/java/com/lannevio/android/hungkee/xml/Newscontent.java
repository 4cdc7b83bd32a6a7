/*
 * Adds a date string to the inherited title and content in three variants.
 */
package com.lannevio.android.hungkee.xml;

/**
 * A news-content article of the content server, in three languages.
 */
public class Newscontent extends ContentItem {
	public String date;

	public String getDate() {
		return date;
	}
}
