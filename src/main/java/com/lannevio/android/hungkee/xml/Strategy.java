/*
 * Plain holder: besides key, it has type, gold and caption fields, each in three language
 * variants, and only key has a getter.
 */
package com.lannevio.android.hungkee.xml;

/**
 * A trading strategy of the content server; zh is Traditional, cn Simplified Chinese. Any field
 * may be null.
 */
public class Strategy {
	public String key;
	public String type_zh;
	public String type_en;
	public String type_cn;
	public String gold_zh;
	public String gold_en;
	public String gold_cn;
	public String caption_zh;
	public String caption_en;
	public String caption_cn;

	public String getKey() {
		return key;
	}
}
