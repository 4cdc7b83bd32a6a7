/*
 * Applies order messages to the order list in the service's client state: handle reads each
 * numbered item's "_is" status and creates, refills or detaches an order, with fillOrder copying
 * the item's fields into a Deposit. Listeners and the order broadcast are notified once per
 * message.
 */
package com.lannevio.android.app.service.handler;

import android.util.Log;

import com.lannevio.android.app.broadcast.Broadcaster;
import com.lannevio.android.app.util.FormatUtils;
import com.lannevio.android.app.util.MessageMap;
import com.lannevio.android.app.quote.Deposit;
import com.lannevio.android.app.service.FxMobileTraderService;

public class OrderHandler extends ServiceTask {

	public OrderHandler(FxMobileTraderService service) {
		super(service);
	}

	@Override
	public boolean isBlocking() { return false; }
	
	@Override
	public void handle(MessageMap message) {
		if (message!=null){
			int noItem=FormatUtils.toInt(message.get("noitem"), 0);
			String status = message.get("status");
			// Status "4" marks a full list, so existing orders are cleared before the items are
			// applied.
			if (status.equals("4"))
				service.state.clientState.clearOrders();
			for (int i=1; i<=noItem; i++){
				String s = message.get("_is"+i);
				int ref = FormatUtils.toInt(message.get("ono"+i), -1);
				try{
					// A missing or "1" status creates an order keyed by "ono" (or -1 when absent);
					// "2" refills the stored order; "3" only drops its quote link. A failure is
					// logged with the ref and the next item continues.
					if (s==null||s.equals("1")){
						Deposit deposit = new Deposit(ref);
						fillOrder(message, deposit, i);
						service.state.clientState.addOrder(deposit);
					}else if (s.equals("2")){
						fillOrder(message, service.state.clientState.getOrderById(ref), i);
					}else if (s.equals("3")){
						service.state.clientState.getOrderById(ref).quote = null;
					}
				}catch(Exception e){
					Log.e(tag, "Ref: "+ref, e.fillInStackTrace());
				}
			}
			service.notifyListeners(0, null);
			Broadcaster.onOrderUpdated(service);
		}
	}

	/**
	 * Fill the deposit object with values from the message.
	 */
	public void fillOrder(MessageMap message, Deposit deposit, int i){
		// ac and liqref must be present, since trim and contains throw on null and the caller then
		// logs and skips the item.
		String ac = message.get("ac"+i).trim();
		String executed = message.get("executed"+i);
		String mkt = message.get("mkt"+i);
		String b_s = message.get("b/s"+i);
		String created = message.get("created"+i);
		String price = message.get("price"+i);
		String amount = message.get("amount"+i);
		String s_l = message.get("s/l"+i);
		String gt = message.get("gt"+i);
		String gttime = message.get("gttime"+i);
		String dealer = message.get("dealer"+i);
		String liqmethod = message.get("liqmethod"+i);
		String ocoref = message.get("ocoref"+i);
		String liqrate = message.get("liqrate"+i);
		String liqref = message.get("liqref"+i);
		String examount = message.get("examount"+i);

		deposit.account = ac;
		deposit.side = b_s;
		// The executed timestamp is split into its date part and its time part.
		deposit.name = FormatUtils.parseDate(executed);
		deposit.reference = FormatUtils.parseTime(executed);
		deposit.label = FormatUtils.parseDate(created);
		deposit.market = mkt;
		deposit.price = FormatUtils.toDouble(price, 0.0);
		deposit.volume = FormatUtils.toDouble(amount, 0.0);
		deposit.orderType = FormatUtils.toInt(s_l, -1);
		deposit.expiryType = FormatUtils.toInt(gt, -1);
		deposit.expiry = FormatUtils.parseDateTime(gttime);
		deposit.dealer = dealer;
		deposit.amount = FormatUtils.toDouble(examount, 0.0);
		deposit.liqMethod = FormatUtils.toInt(liqmethod, -1);
		deposit.ratio = FormatUtils.toDouble(liqrate, 0.0);
		deposit.reasonText = liqref;
		deposit.stopLevel = FormatUtils.toInt(ocoref, -1);
		// groupId is the text before the first "|", e.g. "G7|X" gives "G7"; without a pipe it is
		// null.
		deposit.groupId = liqref.contains("|")?liqref.split("\\|")[0]:null;
		
		// This only runs if account is still null after the assignment above.
		if (deposit.account==null) {
			deposit.account = ac;
			deposit.createdSeq = service.state.clientState.getDefaultSeq();
		}
		// An existing quote link is kept; only an unlinked order looks its market up.
		if (deposit.quote==null) deposit.quote = service.state.clientState.getQuote(mkt);
		if (message.get("vref"+i)!=null)
		deposit.vref = message.get("vref"+i);
	}
}
