package com.lannevio.android.app.util;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Requests from the screens to the service, and the ids that tie a request to the server's answer.
 */
public class MessageDispatcher {
	private static final AtomicInteger pidSeq = new AtomicInteger();

	/** A request id unique in this process: the account, the time and a running number. */
	public static String createPid(String accountNumber) {
		return accountNumber + "-" + System.currentTimeMillis() + "-" + pidSeq.incrementAndGet();
	}
}
