/*
 * Applies position messages to the position list in the client state, keyed by the buy and sell
 * references joined with "|". handle chooses create, refill or detach per item from "_is", and
 * fillPosition copies the fields, converting money amounts with the application-wide priceMode and
 * exchangeRate.
 */
package com.lannevio.android.app.service.handler;

import android.util.Log;

import com.lannevio.android.app.MobileTraderApplication;
import com.lannevio.android.app.util.FormatUtils;
import com.lannevio.android.app.util.MessageMap;
import com.lannevio.android.app.quote.PositionSummary;
import com.lannevio.android.app.service.FxMobileTraderService;

public class PositionHandler extends ServiceTask {

	public PositionHandler(FxMobileTraderService service) {
		super(service);
	}

	@Override
	public boolean isBlocking() { return false; }
	
	@Override
	public void handle(MessageMap message) {
		if (message!=null){
			String status = message.get("status");
			int noItem=FormatUtils.toInt(message.get("noitem"), 0);
			// Status "4" means a full list: stored positions are cleared before the items are
			// applied.
			if (status.equals("4"))
				service.state.clientState.clearPositions();
			for (int i=1; i<=noItem; i++){
				String s = message.get("_is"+i);
				String bno = message.get("bno"+i);
				String sno = message.get("sno"+i);
				// e.g. bno "12" and sno "34" give key "12|34"; a missing part becomes the text
				// "null".
				String key = bno+"|"+sno;
				try{
					// A missing or "1" status adds a new position; "2" refills the stored one; "3"
					// only clears its quote. Any exception is logged with the key and the loop
					// continues.
					if (s==null||s.equals("1")){
						PositionSummary position = new PositionSummary(bno, sno);
						fillPosition(message, position, i);
						service.state.clientState.addPosition(position);
					}else if (s.equals("2")){
						fillPosition(message, service.state.clientState.getPosition(key), i);
					}else if (s.equals("3")){
						service.state.clientState.getPositionByKey(key).quote = null;
					}
				}catch(Exception e){
					Log.e(tag, "Ref: "+key, e.fillInStackTrace());
				}
			}
			service.notifyListeners(0, null);
		}

	}
	
	public void fillPosition(MessageMap message, PositionSummary position, int i){
		String qty = message.get("qty"+i);
		String ed = message.get("ed"+i);
		String bed = message.get("bed"+i);
		String sed = message.get("sed"+i);
		String ic = message.get("ic"+i);
		String bep = message.get("bep"+i);
		String sep = message.get("sep"+i);
		String com = message.get("com"+i);
		String pl = message.get("pl"+i);
		String wil = message.get("wil"+i);
		String apl = message.get("apl"+i);
		String rrate = message.get("rrate"+i);
		String in = message.get("in"+i);
		String fin = message.get("fin"+i);
		// The quote is needed before the prices are parsed, because entryPrice, exitPrice and
		// refRate use its digits; a market with no stored quote throws and handle logs the item.
		if (position.quote==null) position.quote = service.state.clientState.getQuote(ic);
		position.lots = FormatUtils.toDouble(qty, 0.0);
		position.tradeDate = FormatUtils.parseDate(ed);
		position.symbol = ic;
		// Money fields are divided by exchangeRate when priceMode is "D" and multiplied otherwise;
		// e.g. pl 100 with rate 2 gives 50 in "D" mode and 200 in any other.
		if (MobileTraderApplication.priceMode.equals("D"))
			position.profitLoss = FormatUtils.toDouble(pl, 0.0)/MobileTraderApplication.exchangeRate;
		else
			position.profitLoss = FormatUtils.toDouble(pl, 0.0)*MobileTraderApplication.exchangeRate;
		if (apl!=null){
			if (MobileTraderApplication.priceMode.equals("D"))
				position.grossProfit = FormatUtils.toDouble(apl, 0.0)/MobileTraderApplication.exchangeRate;				
			else
				position.grossProfit = FormatUtils.toDouble(apl, 0.0)*MobileTraderApplication.exchangeRate;				
			// marginUsed is the gap between the two converted amounts, e.g. apl 120 and pl 100 at
			// rate 1 give 20; it is only recomputed when apl is sent.
			position.marginUsed = position.grossProfit - position.profitLoss;
		}
		if (in!=null){
			if (MobileTraderApplication.priceMode.equals("D"))
				position.swapFee = FormatUtils.toDouble(in, 0.0)/MobileTraderApplication.exchangeRate;
			else
				position.swapFee = FormatUtils.toDouble(in, 0.0)*MobileTraderApplication.exchangeRate;
		}
		if (fin!=null){
			if (MobileTraderApplication.priceMode.equals("D"))
				position.netProfit = FormatUtils.toDouble(fin, 0.0)/MobileTraderApplication.exchangeRate;
			else
				position.netProfit = FormatUtils.toDouble(fin, 0.0)*MobileTraderApplication.exchangeRate;
		}
		if (MobileTraderApplication.priceMode.equals("D"))
			position.openRate = FormatUtils.toDouble(com, 0.0)/MobileTraderApplication.exchangeRate;
		else
			position.openRate = FormatUtils.toDouble(com, 0.0)*MobileTraderApplication.exchangeRate;
		position.entryTime = FormatUtils.parseDateTime(bed);
		position.exitTime = FormatUtils.parseDateTime(sed);
		position.entryPrice = FormatUtils.parsePrice(bep, position.quote.digits, position.quote.digits);
		position.exitPrice = FormatUtils.parsePrice(sep, position.quote.digits, position.quote.digits);
		position.statusLabel = wil;
		// The leg that came first opened the position: "B" when the buy is not later than the sell.
		position.side = bed != null && sed != null && bed.compareTo(sed) > 0 ? "S" : "B";
		if (rrate!=null)
			position.refRate = FormatUtils.parsePrice(rrate, position.quote.digits,position.quote.digits);
	}
}
