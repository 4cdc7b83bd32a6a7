/*
 * Handles an incoming service message by passing code 55 with no data to the service's
 * notifyClients, then reports success.
 */
package com.lannevio.android.app.service.processor;

import android.os.Message;

import com.lannevio.android.app.service.FxMobileTraderService;

public class AccountRefreshProcessor2 implements MessageProcessor {
	private final String tag = this.getClass().getSimpleName();

	
	public boolean process(Message msg, FxMobileTraderService service) {
		service.notifyClients(55, null);
		return true;
	}
	
}
