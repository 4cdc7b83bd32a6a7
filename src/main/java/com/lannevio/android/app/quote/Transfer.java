/*
 * Entry extending BaseEntry with a symbol, note and creation text.
 */
package com.lannevio.android.app.quote;

public class Transfer extends BaseEntry {
	public String symbol = "";
	public String note = "";
	public String created = null;

	public Transfer(int id) {
		super(id);
	}
}
