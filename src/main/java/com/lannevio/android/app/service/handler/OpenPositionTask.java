/*
 * Runs as the ServiceTask for open position lists. For each numbered item, pno picks the entry
 * from the data manager, and the item is then removed, created and attached to its market's
 * QuoteBook, or updated in place. A full list first detaches and clears every stored position.
 * Clients always get code 0 at the end, even when nothing changed.
 */
package com.lannevio.android.app.service.handler;

import android.util.Log;

import com.lannevio.android.app.MobileTraderApplication;
import com.lannevio.android.app.quote.OrderEntry;
import com.lannevio.android.app.quote.QuoteBook;
import com.lannevio.android.app.service.FxMobileTraderService;
import com.lannevio.android.app.util.FormatUtils;
import com.lannevio.android.app.util.MessageMap;

/**
 * Applies open position messages to the store's open positions and to the buy or sell side of the
 * position's market. "status" 4 is a full list; per item "_is" 1 (or missing) adds, 2 updates and
 * 3 removes (the position was closed). Item keys: pno, mkt, b/s, qty, price, opentime, pl, com, in.
 */
public class OpenPositionTask extends ServiceTask {

	public OpenPositionTask(FxMobileTraderService service) {
		super(service);
	}

	@Override
	public void handle(MessageMap message) {
		// Every position is detached from its QuoteBook before the map is cleared, so no stale
		// order stays on a market side.
		if ("4".equals(message.get("status"))) {
			for (OrderEntry position : service.app.dataManager.getOpenPositions().values())
				detach(position);
			service.app.dataManager.getOpenPositions().clear();
		}
		// A missing or unreadable noitem gives 0, and the loop is then skipped. Item keys carry
		// the suffixes 1 to noitem.
		int count = FormatUtils.toInt(message.get("noitem"), 0);
		for (int i = 1; i <= count; i++) {
			String is = message.get("_is" + i);
			// A missing or unreadable pno gives -1, which is then used as the key.
			int ref = FormatUtils.toInt(message.get("pno" + i), -1);
			try {
				OrderEntry position = service.app.dataManager.getOrderEntry(ref);
				// Removal also happens when the position is unknown, since detach skips a null.
				if ("3".equals(is)) {
					service.app.dataManager.getOpenPositions().remove(ref);
					detach(position);
					continue;
				}
				// A new position goes onto the buy side for "B" and the sell side for anything
				// else. Errors such as a missing market are logged, and the item is skipped.
				if (position == null) {
					position = new OrderEntry(ref);
					fill(message, position, i);
					QuoteBook quote = service.app.dataManager.getQuote(position.symbol);
					if ("B".equals(position.side))
						quote.addBuyOrder(position);
					else
						quote.addSellOrder(position);
					service.app.dataManager.getOpenPositions().put(ref, position);
				} else {
					// An existing position is refilled in place and is not moved to the other
					// side, even when b/s has changed.
					fill(message, position, i);
				}
			} catch (Exception e) {
				// The catch is inside the loop, so one bad item does not stop the rest.
				Log.e(tag, "Ref: " + ref, e);
			}
		}
		service.sendMessageToUI(0, null);
	}

	void fill(MessageMap message, OrderEntry position, int i) {
		position.symbol = message.get("mkt" + i);
		position.side = message.get("b/s" + i);
		// The position screens read the side from closeTime and the open date from type.
		position.closeTime = position.side;
		position.openTime = FormatUtils.parseDateTime(message.get("opentime" + i));
		position.type = position.openTime;
		position.lots = FormatUtils.toDouble(message.get("qty" + i), 0.0);
		position.entryPrice = FormatUtils.toDouble(message.get("price" + i), 0.0);
		// In price mode "D" amounts are divided by the exchange rate, and otherwise they are
		// multiplied. With a rate of 2, pl 100 becomes 50 under "D" and 200 otherwise.
		double rate = MobileTraderApplication.priceMode.equals("D") ? 1 / MobileTraderApplication.exchangeRate
				: MobileTraderApplication.exchangeRate;
		position.value = FormatUtils.toDouble(message.get("pl" + i), 0.0) * rate;
		position.commission = FormatUtils.toDouble(message.get("com" + i), 0.0) * rate;
		position.swap = FormatUtils.toDouble(message.get("in" + i), 0.0) * rate;
		position.order = service.app.dataManager.getCurrentAccount();
	}

	void detach(OrderEntry position) {
		if (position != null && position.quote != null) {
			// Removes the position from both sides because its side is not checked here.
			position.quote.removeBuyOrder(position.id);
			position.quote.removeSellOrder(position.id);
		}
	}

	@Override
	public boolean isBlocking() {
		return false;
	}
}
