/*
 * Handles a message by notifying the service's clients with code 13 and no data, then returns
 * true.
 */
package com.lannevio.android.app.service.processor;

import android.os.Message;

import com.lannevio.android.app.service.FxMobileTraderService;

public class ReconnectProcessor2 implements MessageProcessor {
	private final String tag = this.getClass().getSimpleName();

	public boolean process(Message msg, FxMobileTraderService service) {
		service.notifyClients(13, null);
		return true;
	}
	
}
