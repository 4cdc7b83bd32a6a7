/*
 * Handles a message by notifying the service's clients with code 30 and no data, then returns
 * true.
 */
package com.lannevio.android.app.service.processor;

import android.os.Message;

import com.lannevio.android.app.service.FxMobileTraderService;

public class ResumeProcessor implements MessageProcessor {
	private final String tag = this.getClass().getSimpleName();	public boolean process(Message msg, FxMobileTraderService service) {
		service.notifyClients(30, null);
		return true;
	}
	
}
