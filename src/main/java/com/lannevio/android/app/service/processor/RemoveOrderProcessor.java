package com.lannevio.android.app.service.processor;

import android.os.Message;

import com.lannevio.android.app.service.FxMobileTraderService;

/**
 * Sets the economic data under the Bundle "key" and forwards the same Bundle to the UI.
 */
public class RemoveOrderProcessor implements MessageProcessor {

	public RemoveOrderProcessor() {
		super();
	}

	@Override
	public boolean process(Message message, FxMobileTraderService service) {
		// A missing "key" reads as 0, so economic data 0 is set.
		service.session.setEconomicData(Integer.valueOf(message.getData().getInt("key")));
		service.sendMessageToUI(39, message.getData());
		return true;
	}

}
