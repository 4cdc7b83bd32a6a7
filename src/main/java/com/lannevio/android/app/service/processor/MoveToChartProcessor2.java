/*
 * Sets the selected contract from the bundle's contract value. When none is given, it reselects
 * the current contract by symbol and sets side B. It then passes the bundle to clients with code
 * 15.
 */
package com.lannevio.android.app.service.processor;

import android.os.Message;

import com.lannevio.android.app.service.FxMobileTraderService;

public class MoveToChartProcessor2 implements MessageProcessor {
	private final String tag = "MoveToChartProcessor";

	public boolean process(Message msg, FxMobileTraderService service) {
		String text = msg.getData().getString("contract");

		if (text == null) {
			if (service.app.getSelectedContract() != null) {
				service.app.setSelectedContract(service.app.getSelectedContract().symbol);
			} else {
				// This branch is reached only when both values are null, so the selection is set
				// to null.
				service.app.setSelectedContract(text);
			}
			service.app.setSelectedSide("B");
		} else {
			service.app.setSelectedContract(text);
		}
		service.notifyClients(15, msg.getData());
		return true;
	}
}
