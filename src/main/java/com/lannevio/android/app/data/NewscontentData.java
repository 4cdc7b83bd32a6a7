/*
 * Holds the news-content articles in one list that callers fill and read through the getter.
 */
package com.lannevio.android.app.data;

import com.lannevio.android.hungkee.xml.Newscontent;

import java.util.ArrayList;

/**
 * The news-content articles of the content server.
 */
public class NewscontentData {
	/**
	 * Created once and final, so every caller shares and changes this same list.
	 */
	private final ArrayList<Newscontent> newsContentList = new ArrayList<Newscontent>();

	public ArrayList<Newscontent> getNewsContentList() {
		return newsContentList;
	}
}
