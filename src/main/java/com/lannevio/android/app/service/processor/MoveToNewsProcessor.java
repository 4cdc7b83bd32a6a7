/*
 * Ignores the incoming message's contents, asks the service to send code 22 to the UI with no
 * data, and always returns true.
 */
package com.lannevio.android.app.service.processor;

import android.os.Message;

import com.lannevio.android.app.service.FxMobileTraderService;

public class MoveToNewsProcessor implements MessageProcessor {

	private final String tag = this.getClass().getSimpleName();

	@Override
	public boolean process(Message message, FxMobileTraderService service) {

		service.sendMessageToUI(22, null);
		return true;
	}
}
