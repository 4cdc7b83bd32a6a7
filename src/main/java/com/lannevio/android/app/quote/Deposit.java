package com.lannevio.android.app.quote;

/**
 * Deposit entry keyed by the id passed to BaseEntry.
 */
public class Deposit extends BaseEntry {
	public String title = "";
	public String reference = "";
	public String label = "";

	public Deposit(int id) {
		super(id);
	}

	public String getLabel() {
		return label;
	}
}
