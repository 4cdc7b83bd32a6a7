/*
 * Ignores the message's contents, sends code 25 to the UI with no data, and always returns true.
 */
package com.lannevio.android.app.service.processor;

import android.os.Message;

import com.lannevio.android.app.service.FxMobileTraderService;

public class MoveToFundsProcessor implements MessageProcessor {

	@Override
	public boolean process(Message message, FxMobileTraderService service) {

		service.sendMessageToUI(25, null);
		return true;
	}
}
