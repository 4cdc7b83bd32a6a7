package com.lannevio.android.hungkee.xml;

/**
 * An hourly product comment of the content server, in three languages.
 */
public class Hourproduct {
	public String titleGB;
	public String titleBig5;
	public String titleEN;
	public String date;
	public String contentGB;
	public String contentBig5;
	public String contentEN;
}
