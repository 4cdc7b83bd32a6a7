/*
 * Forwards a message to clients as code 37 with no data and reports success.
 */
package com.lannevio.android.app.service.processor;

import android.os.Message;

import com.lannevio.android.app.service.FxMobileTraderService;

public class NotifyProcessor implements MessageProcessor {
	public boolean process(Message msg, FxMobileTraderService service) {
		service.notifyClients(37, null);
		return true;
	}
	
}
