/*
 * Clears the client records and, when both "ba1" and "bn1" are non-empty, stores them as static
 * defaults on WithdrawalHistoryRecord before sending message 0.
 */
package com.lannevio.android.app.service.handler;

import com.lannevio.android.app.quote.WithdrawalHistoryRecord;
import com.lannevio.android.app.service.FxMobileTraderService;
import com.lannevio.android.app.util.MessageMap;

public class WithdrawalBankTask extends ServiceTask {


	public WithdrawalBankTask(FxMobileTraderService service) {
		super(service);
	}

	@Override
	public void handle(MessageMap response) {
		if (this.response != null) {
			service.app.clientState.clearRecords();
			// Both values must be non-null and non-empty; otherwise the earlier defaults stay as
			// they were.
			if (response.get("ba1") != null
					&& response.get("ba1").length() > 0
					&& response.get("bn1") != null
					&& response.get("bn1").length() > 0) {
				WithdrawalHistoryRecord.defaultValueA = response.get("ba1");
				WithdrawalHistoryRecord.defaultValueB = response.get("bn1");
			}

			service.sendMessage(0, null);
		}
	}

	@Override
	public boolean isBlocking() {
		return false;
	}
}
