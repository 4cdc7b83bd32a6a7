/*
 * Applies market list messages to the quote store in the service's client state: handle walks the
 * numbered items and either builds a new QuoteBook through addMarket or patches the stored one
 * through updateMarket. The shared fullQuotes flag, set by the first "7|4" message, decides which
 * messages may move prices and how highs and lows are derived. After every message the UI is
 * refreshed, listeners are notified and a market-updated broadcast is sent.
 */
package com.lannevio.android.app.service.handler;

import com.lannevio.android.app.broadcast.Broadcaster;
import com.lannevio.android.app.util.FormatUtils;
import com.lannevio.android.app.util.MarketPrecision;
import com.lannevio.android.app.util.MessageMap;
import com.lannevio.android.app.quote.QuoteBook;
import com.lannevio.android.app.service.FxMobileTraderService;

import java.util.ArrayList;

public class MarketHandler extends ServiceTask {

	public MarketHandler(FxMobileTraderService service) {
		super(service);
	}

	@Override
	public boolean isBlocking() { return false; }

	@Override
	public void handle(MessageMap message) {
		if (message!=null){
			// While loading, the incoming list replaces the store, so the store is emptied first;
			// the loading flag is cleared after the loop, so later messages merge into the store
			// instead.
			if (service.state.loading){
				service.showBusy();
				service.state.clientState.clearQuotes();
			}
			// A missing or unparsable count gives 0, which skips the loop but still refreshes the
			// UI and notifies listeners.
			int noItem=FormatUtils.toInt(message.get("noitem"), 0);
			ArrayList<String> oldSymbol = (ArrayList<String>)service.state.clientState.getSymbols().clone();
			// set full flags
			if ("7|4".equals(message.getType())&&!service.state.fullQuotes){
				// This handler only ever sets the flag; updateMarket reads it to decide which
				// message types may change prices.
				service.state.fullQuotes = true;
			}
			for (int i=1; i<=noItem; i++){
				String status = message.get("_is"+i);
				String mkt = message.get("mkt"+i);
				String view = message.get("view"+i);
				// An item with an "_is" status or a "view" field, or for a market not yet stored,
				// takes the add-or-update path; a known market with neither field is treated as a
				// plain update.
				if (status!=null||view!=null||!service.state.clientState.containsQuote(mkt)){
					if (!oldSymbol.contains(mkt)&&oldSymbol.size()>0){
					}
					try {
						// Only statuses "1" and "2" act here; any exception, including a failed
						// parse inside addMarket, drops just this item and the loop goes on.
						if (status.equals("1")||status.equals("2")||"1".equals(status)){
							if (!service.state.clientState.containsQuote(mkt))
								addMarket(message, i);
							else
								updateMarket(message, i);
						}
					}catch(Exception e){}
				}else{
					try {
						updateMarket(message, i);
					}catch(Exception e){}
				}
			}
			if (service.state.loading){
				service.hideBusy();
				service.state.loading = false;
			}
			service.refreshUi();
			service.notifyListeners(0, null);
			Broadcaster.onMarketUpdated(service);
		}
	}

	/**
	 * Builds a complete QuoteBook for item i from its indexed fields; cs, tsmax, tsmin and dp are
	 * required, since a missing or malformed value makes Integer.parseInt throw and the caller
	 * skips the market, while op falls back to 0 and most absent doubles to -1.
	 */
	public void addMarket(MessageMap message, int i){
		String mkt = message.get("mkt"+i);
		String name = message.get("name"+i);
		String ename = message.get("ename"+i);
		String tcname = message.get("tcname"+i);
		String scname = message.get("scname"+i);
		String bc = message.get("bc"+i);
		String cc = message.get("cc"+i);
		int cs = Integer.parseInt(message.get("cs"+i));
		boolean dq = "1".equals(message.get("dq"+i));
		boolean view = "1".equals(message.get("view"+i));
		boolean trade = "1".equals(message.get("trade"+i));
		boolean bsd = "1".equals(message.get("bsd"+i));
		int op = 0;
		try{
			op = Integer.parseInt(message.get("op"+i));
		}catch(Exception e){}
		int tsmax = Integer.parseInt(message.get("tsmax"+i));
		int tsmin = Integer.parseInt(message.get("tsmin"+i));
		double bint = FormatUtils.toDouble(message.get("bint"+i), -1.0);
		double aint = FormatUtils.toDouble(message.get("aint"+i), 0);
		int dp = Integer.parseInt(message.get("dp"+i));
		double bid = FormatUtils.toDouble(message.get("bid"+i), -1.0);
		double ask = FormatUtils.toDouble(message.get("ask"+i), -1.0);
		double hi = FormatUtils.toDouble(message.get("hi"+i), -1.0);
		double low = FormatUtils.toDouble(message.get("low"+i), -1.0);
		double hib = FormatUtils.toDouble(message.get("hib"+i), -1.0);
		double lowb = FormatUtils.toDouble(message.get("lowb"+i), -1.0);
		double hiask = FormatUtils.toDouble(message.get("hiask"+i), -1.0);
		double lowask = FormatUtils.toDouble(message.get("lowask"+i), -1.0);
		double crate = FormatUtils.toDouble(message.get("crate"+i), -1.0);
		boolean cdq = "1".equals(message.get("cdq"+i));
		QuoteBook quote = new QuoteBook(mkt, name, bc, cc, cs, dq, view, trade, op, tsmax, tsmin,
											bint, aint, dp, bid, ask, hi, low, crate, cdq, ename, tcname, scname, 
											bsd, hib, hiask, lowb, lowask);
		MarketPrecision.setDigits(mkt, dp);
		String prq = message.get("prq"+i);
		if (prq!=null) quote.setSource(prq);
		String tag = message.get("tag"+i);
		if (tag!=null) quote.setComment(tag);
		service.state.clientState.addQuote(quote);
	}

	/**
	 * Patches the stored quote for item i: present fields overwrite their counterparts, absent
	 * ones keep their old values, and each numeric parse is guarded on its own so one malformed
	 * field does not stop the rest. The quote must already be stored, as getQuote's result is used
	 * directly.
	 */
	private void updateMarket(MessageMap message, int i){
		String mkt = message.get("mkt"+i);
		QuoteBook quote = service.state.clientState.getQuote(mkt);
		String crate = message.get("crate"+i);
		if (crate!=null) quote.maxSpread = FormatUtils.toDouble(crate, -1.0);
		String el = message.get("name"+i);
		if (el!=null) quote.baseCurrency = el;
		String ename = message.get("ename"+i);
		if (ename!=null) quote.code = ename;
		String tcname = message.get("tcname"+i);
		if (tcname!=null) quote.traditionalName = tcname;
		String scname = message.get("scname"+i);
		if (scname!=null) quote.localName = scname;
		String bc = message.get("bc"+i);
		if (bc!=null) quote.fromCurrency = bc;
		String cc = message.get("cc"+i);
		if (cc!=null) quote.toCurrency = cc;
		try{
		if (message.get("cs"+i)!=null) quote.precision = Integer.parseInt(message.get("cs"+i));
		}catch(Exception e){
		}
		if (message.get("dq"+i)!=null) quote.enabled = "1".equals(message.get("dq"+i));
		if (message.get("bsd"+i)!=null) quote.isLocked = "1".equals(message.get("bsd"+i));
		try{
		if (message.get("op"+i)!=null) quote.seq = Integer.parseInt(message.get("op"+i));
		}catch(Exception e){
		}
		try{
		if (message.get("tsmax"+i)!=null) quote.level = Integer.parseInt(message.get("tsmax"+i));
		}catch(Exception e){
		}
		try{
		if (message.get("tsmin"+i)!=null) quote.count = Integer.parseInt(message.get("tsmin"+i));
		}catch(Exception e){
		}
		try{
		if (message.get("bint"+i)!=null) quote.minSpread = FormatUtils.toDouble(message.get("bint"+i), -1.0);
		}catch(Exception e){
		}
		try{
		if (message.get("aint"+i)!=null) quote.basePrice = FormatUtils.toDouble(message.get("aint"+i), -1.0);
		}catch(Exception e){
		}
		try{
		if (message.get("dp"+i)!=null) {
			quote.digits = Integer.parseInt(message.get("dp"+i));
			MarketPrecision.setDigits(mkt, quote.digits);
		}
		}catch(Exception e){
		}
		try{
		if (message.get("cdq"+i)!=null) quote.isDisplay = "1".equals(message.get("cdq"+i));
		}catch(Exception e){
		}
		boolean fup = "7|4".equals(message.getType());
		// Prices move when fullQuotes is off, or when it is on and this message is of type "7|4";
		// e.g. with fullQuotes on, an update of any other type leaves bid, ask and limits
		// untouched.
		if (service.state.fullQuotes&&fup||!service.state.fullQuotes){
			String bidRaw = message.get("bid"+i);
			if (bidRaw!=null){
				double bid = FormatUtils.toDouble(bidRaw, -1.0);
				double ask = FormatUtils.toDouble(message.get("ask"+i), -1.0);
				String hi = message.get("hi"+i);
				String low = message.get("low"+i);
				String hiask = message.get("hiask"+i);
				String lowask = message.get("lowask"+i);
				// a price of -1 means "not available"
				if (!(Math.abs(1+bid)<0.01)&&!(Math.abs(1+ask)<0.01)){
				// Reached only when both sides pass the -1 check, which has a 0.01 tolerance: a
				// bid of -1.005 still counts as unavailable.
				quote.updateBidAsk(bid, ask);
				if (service.state.fullQuotes&&fup){
					double tmpHigh = quote.lastBid;
					double tmpLow = quote.lastAsk;
					double tmpHighAsk = quote.highBid;
					double tmpLowAsk = quote.highAsk;
					if (hi!=null){
						tmpHigh = FormatUtils.toDouble(hi, -1.0);
						// A positive server high is shifted by (basePrice + bidAdjust) points and
						// rounded to digits; e.g. hi 1.2345 with basePrice 2, bidAdjust 1 and 4
						// digits gives 1.2345 + 3 * 0.0001 = 1.2348. A value of 0 or less, such as
						// the -1 default, is kept unshifted.
						if (tmpHigh>0)
							tmpHigh = FormatUtils.round(
							tmpHigh+
							(quote.basePrice+quote.bidAdjust)*Math.pow(10, -quote.digits),
							quote.digits, quote.digits);
					}else if (quote.prices[0]>quote.lastBid){
						// Without a server high, prices[0] is taken only when it is above the
						// current value, so the high never falls on this path; the low below
						// mirrors this.
						tmpHigh = quote.prices[0];
					}
					if (low!=null){
						tmpLow = FormatUtils.toDouble(low, -1.0);
						if (tmpLow>0)
							tmpLow = FormatUtils.round(
							tmpLow+
							(quote.basePrice+quote.bidAdjust)*Math.pow(10, -quote.digits),
							quote.digits, quote.digits);
					}else if (quote.prices[0]<quote.lastAsk){
						tmpLow = quote.prices[0];
					}
					if (hiask!=null){
						tmpHighAsk = FormatUtils.toDouble(hiask, -1.0);
						if (tmpHighAsk>0)
							tmpHighAsk = FormatUtils.round(
							tmpHighAsk+
							(quote.basePrice+quote.askAdjust)*Math.pow(10, -quote.digits),
							quote.digits, quote.digits);
					}else if (quote.prices[1]>quote.highBid){
						tmpHighAsk = quote.prices[1];
					}
					if (lowask!=null){
						tmpLowAsk = FormatUtils.toDouble(lowask, -1.0);
						if (tmpLowAsk>0)
							tmpLowAsk = FormatUtils.round(
							tmpLowAsk+
							(quote.basePrice+quote.askAdjust)*Math.pow(10, -quote.digits),
							quote.digits, quote.digits);
					}else if (quote.prices[1]<quote.highAsk){
						tmpLowAsk = quote.prices[1];
					}
					quote.updateLimits(tmpHigh, tmpLow);
				}
				}
			}
			// In non-full mode limits are taken as sent, without the base-price shift; the hib
			// group goes to checkRange with the keys hib, lowb, hia and lowa, each defaulting to
			// -1 when absent.
			if (!service.state.fullQuotes){
				String hi = message.get("hi"+i);
				if (hi!=null) quote.updateLimits(FormatUtils.toDouble(hi, -1.0), FormatUtils.toDouble(message.get("low"+i), -1.0));
				String bidhi = message.get("hib"+i);
				if (bidhi!=null){
					double hia = FormatUtils.toDouble(message.get("hia"+i), -1.0);
					double lowa = FormatUtils.toDouble(message.get("lowa"+i), -1.0);
					quote.checkRange(FormatUtils.toDouble(bidhi, -1.0), FormatUtils.toDouble(message.get("lowb"+i), -1.0), hia, lowa);
				}				
			}
			
			// The tag is applied only on this price path, whereas prq below is applied to every
			// update.
			String tag = message.get("tag"+i);
			if (tag!=null) quote.setComment(tag);
		}
		String prq = message.get("prq"+i);
		if (prq!=null) quote.setSource(prq);
		

	}	
}
