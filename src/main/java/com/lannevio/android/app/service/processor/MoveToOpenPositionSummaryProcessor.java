/*
 * Ignores the incoming message's contents and changes no session state. It sends code 17 to the UI
 * with no data and always returns true.
 */
package com.lannevio.android.app.service.processor;

import android.os.Message;

import com.lannevio.android.app.service.FxMobileTraderService;

public class MoveToOpenPositionSummaryProcessor implements MessageProcessor {

	private final String tag = "MoveToOpenPositionSummaryProcessor";
	
	@Override
	public boolean process(Message message, FxMobileTraderService service) {
		service.sendMessageToUI(17, null);
		return true;
	}
}
