/*
 * Ignores the message's contents, sends code 50 to the UI with no data, and always returns true.
 */
package com.lannevio.android.app.service.processor;

import android.os.Message;

import com.lannevio.android.app.service.FxMobileTraderService;

public class MoveToSummaryProcessor implements MessageProcessor {

	@Override
	public boolean process(Message message, FxMobileTraderService service) {

		service.sendMessageToUI(50, null);
		return true;
	}
}
