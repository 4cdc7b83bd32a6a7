/*
 * Ignores the incoming message's contents, asks the service to send code 46 to the UI with no
 * data, and always returns true.
 */
package com.lannevio.android.app.service.processor;

import android.os.Message;

import com.lannevio.android.app.service.FxMobileTraderService;

public class MoveToTradeHistoryProcessor implements MessageProcessor {

	public MoveToTradeHistoryProcessor() {
		super();
	}

	@Override
	public boolean process(Message message, FxMobileTraderService service) {
		service.sendMessageToUI(46, null);
		return true;
	}

}
