/*
 * Prepares the session before code 10 goes to the UI. The contract, buy/sell flag, long/short
 * value and selected order come from the message Bundle, or take defaults when it has no
 * "contract". Returns true.
 */
package com.lannevio.android.app.service.processor;

import android.os.Message;

import com.lannevio.android.app.service.FxMobileTraderService;

public class MoveToOrderConfirmProcessor implements MessageProcessor {

	private final String tag = this.getClass().getSimpleName();

	@Override
	public boolean process(Message message, FxMobileTraderService service) {

		String contract		= message.getData().getString("contract");
		String buySell		= message.getData().getString("bs");
		// A missing "l/s" or "did" reads as 0 from the Bundle.
		int ls 				= message.getData().getInt("l/s");
		int did 			= message.getData().getInt("did");
		
		// Without a contract, the session keeps the current contract's symbol, or gets null when
		// there is none. The other fields reset to "B", 0 and order -1.
		if (contract == null) {
			if (service.session.getCurrentContract() != null) {
				service.session.setContract(service.session.getCurrentContract().symbol);
			}
			else {
				service.session.setContract(contract);
			}
			service.session.setBuySell("B");
			service.session.setLongShort(0);
			service.session.selectOrder(-1);
		}
		else {
			service.session.setContract(contract);
			service.session.setBuySell(buySell);
			service.session.setLongShort(ls);
			service.session.selectOrder(did);
		}
		
		service.sendMessageToUI(10, null);
		return true;
	}
}
