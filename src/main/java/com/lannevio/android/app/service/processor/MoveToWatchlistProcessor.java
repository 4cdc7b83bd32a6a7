/*
 * Ignores the incoming message's contents, sends code 44 to the UI with no data, and always
 * returns true.
 */
package com.lannevio.android.app.service.processor;

import android.os.Message;

import com.lannevio.android.app.service.FxMobileTraderService;

public class MoveToWatchlistProcessor implements MessageProcessor {

	public MoveToWatchlistProcessor() {
		super();
	}

	@Override
	public boolean process(Message message, FxMobileTraderService service) {
		service.sendMessageToUI(44, null);
		return true;
	}

}
