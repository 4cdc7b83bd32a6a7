/*
 * Plain holder with public string fields for the title in three variants and the release's values;
 * nothing here parses them.
 */
package com.lannevio.android.hungkee.xml;

/**
 * An economic data release of the content server.
 */
public class Economicdata {
	public String titleGB;
	public String titleBig5;
	public String titleEN;
	public String date;
	public String country;
	public String before;
	public String forecast;
	public String actual;
}
