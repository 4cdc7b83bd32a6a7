/*
 * Sets the session contract and buy/sell flag from the message Bundle, then sends code 7 to the UI
 * and returns true.
 */
package com.lannevio.android.app.service.processor;

import android.os.Message;

import com.lannevio.android.app.service.FxMobileTraderService;

public class MoveToOrderTicketProcessor implements MessageProcessor {

	private final String tag = this.getClass().getSimpleName();

	@Override
	public boolean process(Message message, FxMobileTraderService service) {

		String contract		= message.getData().getString("contract");
		String buySell		= message.getData().getString("bs");
		
		// With no "contract", the current contract's symbol is kept, or null is set when there is
		// none. The side defaults to "B" and any "bs" value is ignored.
		if (contract == null) {
			if (service.session.getCurrentContract() != null) {
				service.session.setContract(service.session.getCurrentContract().symbol);
			}
			else {
				service.session.setContract(contract);
			}
			service.session.setBuySell("B");
		}
		else {
			service.session.setContract(contract);
			service.session.setBuySell(buySell);
		}
		
		service.sendMessageToUI(7, null);
		return true;
	}
}
