package com.lannevio.android.app.quote;

/**
 * Deposit entry keyed by the id passed to BaseEntry.
 */
public class Deposit extends BaseEntry {
	public String title = "";
	public String reference = "";
	public String label = "";
	/** Amount ordered; amount is the amount executed. */
	public double volume = 0;
	public int createdSeq = 0;

	public Deposit(int id) {
		super(id);
	}

	public String getLabel() {
		return label;
	}
}
