/*
 * Sets the session contract from the message Bundle's "contract", falling back when it is absent.
 * It then sends code 5 to the UI and returns true.
 */
package com.lannevio.android.app.service.processor;

import android.os.Message;

import com.lannevio.android.app.service.FxMobileTraderService;

public class SetContractProcessor implements MessageProcessor {

	private final String tag = this.getClass().getSimpleName();

	@Override
	public boolean process(Message message, FxMobileTraderService service) {

		String contract = message.getData().getString("contract");

		// Without "contract", the current contract's symbol is set again. If there is no current
		// contract, null is set.
		if (contract == null) {
			if (service.session.getCurrentContract() != null) {
				service.session.setContract(service.session.getCurrentContract().symbol);
			}
			else {
				service.session.setContract(contract);
			}
		}
		else {
			service.session.setContract(contract);
		}

		service.sendMessageToUI(5, null);
		return true;
	}
}
