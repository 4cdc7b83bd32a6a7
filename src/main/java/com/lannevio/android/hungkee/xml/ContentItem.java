/*
 * Plain holder for the title and content shared by several content types, each in three variants
 * suffixed GB, Big5 and EN. Fields are public and set directly; the getters only read them.
 */
package com.lannevio.android.hungkee.xml;

/**
 * The title and text in three languages that the content server's news, news-content, hour
 * product and master items share.
 */
public class ContentItem {
	public String titleGB;
	public String titleBig5;
	public String titleEN;
	public String contentGB;
	public String contentBig5;
	public String contentEN;

	public String getTitleGB() {
		return titleGB;
	}

	public String getTitleBig5() {
		return titleBig5;
	}

	public String getTitleEN() {
		return titleEN;
	}

	public String getContentGB() {
		return contentGB;
	}

	public String getContentBig5() {
		return contentBig5;
	}

	public String getContentEN() {
		return contentEN;
	}
}
