/*
 * Adds a date, kept as text, to the inherited title and content fields.
 */
package com.lannevio.android.hungkee.xml;

/**
 * An hourly product comment of the content server, in three languages.
 */
public class Hourproduct extends ContentItem {
	public String date;
}
