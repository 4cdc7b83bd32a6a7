/*
 * Selects the session order named by the Bundle's "ref", which reads as 0 when missing.
 */
package com.lannevio.android.app.service.processor;

import android.os.Message;

import com.lannevio.android.app.service.FxMobileTraderService;

public class SelectOrderProcessor implements MessageProcessor {
	
	public SelectOrderProcessor() {
		super();
	}

	private final String tag = this.getClass().getSimpleName();

	@Override
	public boolean process(Message message, FxMobileTraderService service) {
	
		int ref 			= message.getData().getInt("ref");
		
		service.session.selectOrder(ref);
		
		// Code 8 goes to the UI only when the selection left an order selected. The method returns
		// true either way.
		if (service.session.getSelectedOrder() != null) {
			service.sendMessageToUI(8, null);
		}
		
		return true;
	}
}
