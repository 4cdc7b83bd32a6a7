/*
 * Forwards a message to clients as code 28 with no data and reports success.
 */
package com.lannevio.android.app.service.processor;

import android.os.Message;

import com.lannevio.android.app.service.FxMobileTraderService;

public class StatusProcessor implements MessageProcessor {
	public boolean process(Message msg, FxMobileTraderService service) {
		service.notifyClients(28, null);
		return true;
	}
	
}
