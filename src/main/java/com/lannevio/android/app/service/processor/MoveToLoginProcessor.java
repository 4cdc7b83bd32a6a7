/*
 * Ignores the incoming message's contents and changes no session state. It asks the service to
 * send code 2 to the UI with no data and always returns true.
 */
package com.lannevio.android.app.service.processor;

import android.os.Message;

import com.lannevio.android.app.service.FxMobileTraderService;

public class MoveToLoginProcessor implements MessageProcessor {

	private final String tag = "MoveToLoginActivityProcessor";

	public MoveToLoginProcessor() {
		super();
	}

	@Override
	public boolean process(Message message, FxMobileTraderService service) {

		service.sendMessageToUI(2, null);
		
		return true;
	}

}
