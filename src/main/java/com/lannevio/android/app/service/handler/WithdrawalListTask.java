/*
 * Rebuilds the withdrawal record list from a response. It clears the client's records, then
 * creates one WithdrawalHistoryRecord per row from the index-suffixed fields and sends message 0.
 */
package com.lannevio.android.app.service.handler;

import com.lannevio.android.app.quote.WithdrawalHistoryRecord;
import com.lannevio.android.app.service.FxMobileTraderService;
import com.lannevio.android.app.util.FormatUtils;
import com.lannevio.android.app.util.MessageMap;

public class WithdrawalListTask extends ServiceTask {
	public WithdrawalListTask(FxMobileTraderService service) {
		super(service);
	}

	@Override
	public void handle(MessageMap data ) {
			if (data != null) {
				service.app.clientState.clearRecords();
				// A missing noitem means zero rows, leaving the list empty.
				int n = FormatUtils.parseIntOr(data.get("noitem"), 0);

				// Rows are added from the highest index down, so noitem 3 adds rows 3, 2, then 1.
				for (int i = n; i >= 1; i--) {
					if (data.get("gc" + i) == null) {
					}
					WithdrawalHistoryRecord wd = new WithdrawalHistoryRecord(
							data.get("ac" + i), data.get("ref" + i),
							data.get("bn" + i), data.get("ba" + i),
							data.get("amt" + i), data.get("st" + i),
							data.get("rd" + i), data.get("up" + i));
					service.app.clientState.addRecord(wd);
				}
				service.sendMessage(0,
						null);
			}
	}

	@Override
	public boolean isBlocking() {
		return false;
	}
}
