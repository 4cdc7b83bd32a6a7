/*
 * Copies "contract" and "b/s" from the message Bundle into the session, passing null through
 * without any fallback. It then sends code 24 to the UI and returns true.
 */
package com.lannevio.android.app.service.processor;

import android.os.Message;

import com.lannevio.android.app.service.FxMobileTraderService;

public class MoveToTradeConfirmProcessor implements MessageProcessor {

	@Override
	public boolean process(Message message, FxMobileTraderService service) {

		String buySell		= message.getData().getString("b/s");
		String contract 	= message.getData().getString("contract");
		
		service.session.setContract(contract);
		service.session.setBuySell(buySell);
		
		service.sendMessageToUI(24, null);
		return true;
	}
}
