/*
 * Sends a request of type 2, 51 carrying the stored account number under "accountID". If building
 * or sending it throws, the exception is logged and process returns false; otherwise it returns
 * true.
 */
package com.lannevio.android.app.service.processor;

import android.os.Message;
import android.util.Log;

import com.lannevio.android.app.quote.TradeOrder;
import com.lannevio.android.app.service.FxMobileTraderService;
import com.lannevio.android.app.util.MessageMap;

public class AccountInfoProcessor implements MessageProcessor {

	private final String tag = this.getClass().getSimpleName();

	@Override
	public boolean process(Message message, FxMobileTraderService service) {

		TradeOrder reference = service.session.store.getAccount();

		boolean result = true;
		
		try {
			
			MessageMap map = MessageMap.create(2, 51);
			// If getAccount yields null, this line throws inside the try, so the method returns
			// false.
			map.put("accountID", reference.accountNumber);
			
			service.connection.send(map.encode(true));
		}
		
		catch (Exception e) {
			Log.e(tag, "Exception in processMessage", e.fillInStackTrace());
			result = false;
		}

		return result;
	}
}
