/*
 * Tags each instance with its creation time and a number from a counter shared by all instances;
 * the first number handed out is 1.
 */
package com.lannevio.android.app.quote;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

public class Sequence {
	public static AtomicInteger counter = new AtomicInteger(0);
	public Date createdAt = null;
	public String label = null;	
	public int kind = -1;
	public int seq = -1;
	
	public Sequence(int kind, String label) {
		this.kind = kind;
		this.label = label;
		this.createdAt = Calendar.getInstance().getTime();
		this.seq = nextSeq();
	}
	
	public static int nextSeq() {
		return counter.addAndGet(1);
	}
}
