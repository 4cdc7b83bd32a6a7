package com.lannevio.android.app.service.processor;

import android.os.Message;

import com.lannevio.android.app.service.FxMobileTraderService;

/**
 * Sets the master data under the Bundle "key" and forwards the Bundle to the UI.
 */
public class RemoveStopProcessor implements MessageProcessor {

	public RemoveStopProcessor() {
		super();
	}

	@Override
	public boolean process(Message message, FxMobileTraderService service) {
		// A missing "key" reads as 0, so master data 0 is set.
		service.session.setMasterData(Integer.valueOf(message.getData().getInt("key")));
		service.sendMessageToUI(41, message.getData());
		return true;
	}

}
