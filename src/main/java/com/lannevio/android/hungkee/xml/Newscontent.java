package com.lannevio.android.hungkee.xml;

/**
 * A news-content article of the content server, in three languages.
 */
public class Newscontent {
	public String titleGB;
	public String titleBig5;
	public String titleEN;
	public String date;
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

	public String getDate() {
		return date;
	}
}
