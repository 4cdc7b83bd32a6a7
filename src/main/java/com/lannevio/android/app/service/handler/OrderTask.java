/*
 * Applies an order-list response to the session's order data. For each of the "noitem" entries,
 * numbered from 1, the "_is<i>" flag selects whether the order keyed by "ono<i>" is created,
 * refilled or removed. fillOrder copies that entry's indexed fields into a BaseEntry and attaches
 * new entries to their market's order group. Once all items are done, the service update runs once
 * and a broadcast goes out.
 */
package com.lannevio.android.app.service.handler;

import android.util.Log;

import com.lannevio.android.app.util.FormatUtils;
import com.lannevio.android.app.util.MessageMap;
import com.lannevio.android.app.quote.BaseEntry;
import com.lannevio.android.app.service.FxMobileTraderService;
import com.lannevio.android.app.broadcast.Broadcaster;

public class OrderTask extends ServiceTask {
	public OrderTask(FxMobileTraderService service) {
		super(service);
	}

	@Override
	public void handle(MessageMap oResponse) {
		if (oResponse != null) {
			// A missing or non-numeric "noitem" gives zero items, but the update and broadcast
			// below still run.
			int count = FormatUtils.parseInt(oResponse.get("noitem"), 0);
			
			for (int i = 1; i <= count; i++) {
				String isValidOrder = oResponse.get("_is" + i);
				// Without a numeric "ono<i>", -1 is used as the reference.
				int orderRef = FormatUtils.parseInt(oResponse.get("ono" + i), -1);
				
				// Any exception in one item is logged with its reference, and the loop goes on to
				// the next item.
				try {
					// "1" (or missing) = new order, "2" = update, "3" = removal
					if (isValidOrder == null || isValidOrder.equals("1")) {
						BaseEntry newOrder = new BaseEntry(orderRef);
						fillOrder(oResponse, newOrder, i);
						service.session.data.addOrder(newOrder);
					} else if (isValidOrder.equals("2")) {
						// An update refills the stored entry in place, so it is not added again.
						BaseEntry o = service.session.data.getOrder(orderRef);
						fillOrder(oResponse, o, i);
					} else if (isValidOrder.equals("3")) {
						// Removal goes through the pending list of the quote that holds the order,
						// passing the reference boxed.
						service.session.data.findOrder(orderRef).quote.removePending(Integer.valueOf(orderRef));
					}
				} catch (Exception x) {
					Log.e(tag, "Ref: " + orderRef, x);
				}
			}
			
			service.sendUpdate(0, null);
			
			Broadcaster.broadcast(service);
		}
	}

	/**
	 * Every field is read with the item suffix, so i=2 reads "mkt2", "price2" and so on.
	 */
	public void fillOrder(MessageMap oResponse, BaseEntry orderToBeFilled, int i) {
		String mkt = oResponse.get("mkt" + i);
		String bs = oResponse.get("b/s" + i);
		// "ac<i>" must be present, since it is trimmed; a missing value throws into the caller's
		// per-item catch.
		String ac = oResponse.get("ac" + i).trim();
		String amended = oResponse.get("amended" + i);
		String price = oResponse.get("price" + i);
		String amount = oResponse.get("amount" + i);
		String sl = oResponse.get("s/l" + i);
		String gt = oResponse.get("gt" + i);
		String gtt = oResponse.get("gttime" + i);
		String dealer = oResponse.get("dealer" + i);
		String liqmeth = oResponse.get("liqmethod" + i);
		String liqrate = oResponse.get("liqrate" + i);
		String liqref = oResponse.get("liqref" + i);
		String ocoref = oResponse.get("ocoref" + i);
		String trail = oResponse.get("trail" + i);
		String profitrate = oResponse.get("profitrate" + i);
		String cutrate = oResponse.get("cutrate" + i);

		orderToBeFilled.account = ac;
		orderToBeFilled.side = bs;
		orderToBeFilled.closeTime = FormatUtils.parseDateTime(amended);
		orderToBeFilled.market = mkt;
		// When a value is missing or not a number, doubles default to 0.0 and ints to -1.
		orderToBeFilled.price = FormatUtils.parseDouble(price, 0.0);
		orderToBeFilled.amount = FormatUtils.parseDouble(amount, 0.0);
		orderToBeFilled.orderType = FormatUtils.parseInt(sl, -1);
		orderToBeFilled.expiryType = FormatUtils.parseInt(gt, -1);
		orderToBeFilled.expiry = FormatUtils.parseDateTime(gtt);
		orderToBeFilled.dealer = dealer;
		orderToBeFilled.liqMethod = FormatUtils.parseInt(liqmeth, -1);
		orderToBeFilled.ratio = FormatUtils.parseDouble(liqrate, 0.0);
		orderToBeFilled.reasonText = liqref;
		orderToBeFilled.stopLevel = FormatUtils.parseInt(ocoref, -1);
		orderToBeFilled.trail = FormatUtils.parseInt(trail, -1);
		// "liq ref<i>" must be present. The group id is the text before the first "|", e.g. "G7|x"
		// gives "G7", and it is null when there is no "|".
		orderToBeFilled.groupId = liqref.contains("|") ? liqref.split("\\|")[0] : null;
		orderToBeFilled.maxProfit = FormatUtils.parseDouble(profitrate, 0.0);
		orderToBeFilled.cutRate = FormatUtils.parseDouble(cutrate, 0.0);

		if(orderToBeFilled.account==null){
			orderToBeFilled.account = ac;
			orderToBeFilled.accountData = service.session.data.getAccount();
		}
		
		// Only entries not yet tied to a quote are added as pending to their market's group, so
		// refilling an attached entry does not add it twice.
		if(orderToBeFilled.quote==null){
			service.session.data.getOrderGroup(mkt).addPending(orderToBeFilled);
		}
		
		// "vref" is only overwritten when sent, so an update without it keeps the earlier value.
		if(oResponse.get("vref" + i)!=null){
			orderToBeFilled.vref = oResponse.get("vref" + i);		
		}
	}

	@Override
	public boolean isBlocking() {
		return false;
	}
}
