/*
 * Copies "b/s", "contract" and the "fs" flag from the message Bundle into the session, then sends
 * code 4 to the UI. Null strings are stored as they are.
 */
package com.lannevio.android.app.service.processor;

import android.os.Message;

import com.lannevio.android.app.service.FxMobileTraderService;

public class MoveToPriceEntryProcessor implements MessageProcessor {

	private final String tag = "MoveToPriceProcessor";

	@Override
	public boolean process(Message message, FxMobileTraderService service) {

		String buySell 			= message.getData().getString("b/s");
		String contract 		= message.getData().getString("contract");
		
		boolean fs				= false;
		
		try{
			 // getBoolean gives false for a missing key. If it throws, fs stays false.
			 fs = message.getData().getBoolean("fs");
		}
		catch (Exception e) {			
		}
		service.session.setContract(contract);
		service.session.setBuySell(buySell);
		service.session.fsMode = fs;
		
		service.sendMessageToUI(4, null);
		return true;
	}
}
