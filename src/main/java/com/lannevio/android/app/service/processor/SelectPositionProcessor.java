/*
 * Selects the session position named by the Bundle's "ref", which reads as 0 when missing. It then
 * sends code 11 to the UI whatever the result and returns true.
 */
package com.lannevio.android.app.service.processor;

import android.os.Message;

import com.lannevio.android.app.service.FxMobileTraderService;

public class SelectPositionProcessor implements MessageProcessor {
	
	public SelectPositionProcessor() {
		super();
	}

	private final String tag = this.getClass().getSimpleName();

	@Override
	public boolean process(Message message, FxMobileTraderService service) {
	
		int ref 			= message.getData().getInt("ref");
		
		service.session.selectPosition(ref);
		
		service.sendMessageToUI(11, null);
		return true;
	}
}
