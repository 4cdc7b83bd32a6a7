package com.lannevio.android.app.quote;

/**
 * Deposit entry keyed by the id passed to BaseEntry.
 */
public class Deposit extends BaseEntry {
	public String title = "";
	public String reference = "";
	public String label = "";
	public double amount = 0;

	public Deposit(int id) {
		super(id);
	}
}
