package com.lannevio.android.hungkee.xml;

/**
 * A news item of the content server, in three languages.
 */
public class News {
	public String titleGB;
	public String titleBig5;
	public String titleEN;
	public String datetime;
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

	public String getDatetime() {
		return datetime;
	}
}
