package com.lannevio.android.app.service.processor;

import android.os.Message;

import com.lannevio.android.app.service.FxMobileTraderService;

/**
 * Sets the master index back to 0 and tells the UI with code 42.
 */
public class ResetFilterProcessor implements MessageProcessor {

	public ResetFilterProcessor() {
		super();
	}

	@Override
	public boolean process(Message message, FxMobileTraderService service) {
		service.session.setMasterIndex(0);
		service.sendMessageToUI(42, null);
		return true;
	}

}
