/*
 * Holds one market's quote state and the orders booked against it. Raw bid and ask arrive through
 * updateBidAsk, and recalculate turns them into the adjusted prices array that OrderEntry reads
 * through getPrices; setAdjust also triggers recalculate. Buy orders, sell orders and pending
 * entries each live both in a map keyed by id and in a list, and the add and remove methods keep
 * the two in step. setSource stores a raw rates string and parses it into ratesMap under a lock on
 * that map.
 */
package com.lannevio.android.app.quote;

import com.lannevio.android.app.util.FormatUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class QuoteBook {
	public String symbol;
	public String baseCurrency;
	public String fromCurrency;
	public String toCurrency;
	public boolean enabled;

	private boolean isActive;
	private boolean isVisible;

	public int precision;
	public String bidKey;
	public String askKey;

	public int seq;
	public int level;
	public int count;
	public double minSpread;
	public double maxSpread;
	public int digits;
	public String code;
	public String localName;
	public String traditionalName;
	public boolean isDisplay;

	public double referencePrice;
	public String sourceName = null;
	public double bid = -1;
	public double ask = -1;
	public double lastBid = -1;
	public double lastAsk = -1;
	public double prevBid = -1;
	public double prevAsk = -1;
	public double highBid = -1;
	public double highAsk = -1;
	public int bidDirection = 0; // 1 down, otherwise 2
	public int askDirection = 0;
	public int bidTrend = 0;
	public int askTrend = 0;
	public boolean bidChanged = false;
	public boolean askChanged = false;
	public double basePrice;
	/**
	 * prices[0] is the adjusted bid and prices[1] the adjusted ask, both written only by
	 * recalculate.
	 */
	public double[] prices = new double[2];
	public double bidAdjust = 0.0;
	public double askAdjust = 0.0;
	public String comment;
	public boolean isLocked;

	public int bidIndex = -1;
	public int askIndex = -1;
	public double bidSpread = 0.0;
	public double askSpread = 0.0;

	/**
	 * Each side is kept twice, as a map for lookup by id and as a list in insertion order, so the
	 * two must change together.
	 */
	HashMap buyOrdersById = new HashMap(100);   // OrderEntry
	HashMap sellOrdersById = new HashMap(100);  // OrderEntry
	ArrayList buyOrders = new ArrayList(); // OrderEntry
	ArrayList sellOrders = new ArrayList();  // OrderEntry
	HashMap pendingById = new HashMap(100);    // BaseEntry
	ArrayList pendingList = new ArrayList(100); // BaseEntry

	Callback listener = null;
	public String rawData = null;
	public HashMap ratesMap = new HashMap();

	public QuoteBook() {
	}

	public QuoteBook(
			String sSymbol, 
			String sBaseCurrency, 
			String sFromCurrency, 
			String sToCurrency, 
			int iPrecision, 
			boolean bEnable, 
			boolean isActive, 
			boolean isVisible, 
			int seq, 
			int level, 
			int count, 
			double minSpread, 
			double basePrice, 
			int digits, 
			double bid, 
			double ask, 
			double lastBid, 
			double lastAsk, 
			double maxSpread,
			boolean isDisplay, 
			String code, 
			String traditionalName, 
			String localName, 
			boolean isLocked,
			double gtdLowerBound,
			double gtdUpperBound,
			double gtdSpread,
			double spreadBound
			) {

		this.symbol = sSymbol;
		this.baseCurrency = sBaseCurrency;
		this.fromCurrency = sFromCurrency;
		this.toCurrency = sToCurrency;
		this.enabled = bEnable;
		this.isActive = isActive;
		this.isVisible = isVisible;
		this.precision = iPrecision;
		// bidKey and askKey are the symbol with "|B" or "|S" appended, e.g. "EURUSD|B".
		this.bidKey = sSymbol + "|B";
		this.askKey = sSymbol + "|S";

		this.seq = seq;
		this.level = level;
		this.count = count;
		this.minSpread = minSpread;
		this.maxSpread = maxSpread;
		this.basePrice = basePrice;
		this.digits = digits;
		this.code = code;
		this.localName = localName;
		this.traditionalName = traditionalName;
		this.isDisplay = isDisplay;
		this.isLocked = isLocked;

		// The bid and ask fields start at -1, so unless both given values are -1 this first update
		// counts as a change and computes the adjusted prices.
		updateBidAsk(bid, ask);
		// A lastBid of -1 means no limits were supplied, so updateLimits is skipped.
		if (lastBid != -1) {
			updateLimits(lastBid, lastAsk);
		}
		if (gtdLowerBound != -1) {
			checkRange(gtdLowerBound, gtdSpread, gtdUpperBound, spreadBound);
		}
	}

	// {pair},{bid},{ask}|{pair},{bid},{ask}|...

	private void parseRates(String sRates) {
		// For example, "EURUSD,1.1,1.2|USDJPY,150,151" yields two entries keyed by pair, each a
		// {bid, ask} Double array.
		String[] rates = sRates.split("\\|");

		if (rates == null || rates.length == 0)
			return;

		synchronized (this.ratesMap) {
			// The map is cleared first, so each source replaces every earlier rate. A segment with
			// fewer than three comma parts, or a non-numeric price, throws partway through and
			// leaves only the entries parsed before it.
			this.ratesMap.clear();
			for (int i = 0; i < rates.length; i++) {
				String[] perBid = rates[i].split("\\,");
				if (perBid == null || perBid.length == 0)
					continue;
				Double[] bidAsk = new Double[] {
						Double.parseDouble(perBid[1]),
						Double.parseDouble(perBid[2]) };
				this.ratesMap.put(perBid[0], bidAsk);
			}
		}
	}

	public OrderEntry removeBuyOrder(int key) {
		// Returns null when no order has the key; the list removal then finds nothing.
		OrderEntry vbo = (OrderEntry) this.buyOrdersById.remove(new Integer(key));
		this.buyOrders.remove(vbo);
		return vbo;
	}

	public BaseEntry removePending(Integer key) {
		BaseEntry order = (BaseEntry) this.pendingById.remove(key);
		this.pendingList.remove(order);
		return order;
	}

	public String getName(Locale locale) {
		String simp = localName;
		String trad = traditionalName;
		String code = this.code;
		String pname = symbol;

		// Simplified Chinese picks localName, Traditional Chinese picks traditionalName, and other
		// locales pick code. Only exact locale matches count, so plain "zh" uses code. A null or
		// empty choice falls back to symbol.
		if (locale.equals(Locale.SIMPLIFIED_CHINESE)) {
			code = simp;
		} else if (locale.equals(Locale.TRADITIONAL_CHINESE)) {
			code = trad;
		}

		return code == null || code.length() == 0 ? pname : code;
	}

	public HashMap getPendingMap() {
		return this.pendingById;
	}

	public void setBasePrice(double basePrice) {
		bidSpread = basePrice;
	}

	public void addBuyOrder(OrderEntry bid) {
		// The id autoboxes as the map key. Adding an id twice replaces its map entry but appends a
		// second list element. The order also gets this book as its quote.
		this.buyOrdersById.put(bid.id, bid);
		this.buyOrders.add(bid);
		bid.setQuote(this);
	}

	public void addPending(BaseEntry bid) {
		// A boxedId that is already present leaves the map, the list and the entry's quote
		// untouched.
		if (!this.pendingById.containsKey(bid.boxedId)) {
			bid.quote = this;
			this.pendingById.put(bid.boxedId, bid);
			this.pendingList.add(bid);
		}
	}

	public void setSource(String source) {
		this.rawData = source;
		// rawData is stored even when null or empty; ratesMap then keeps its previous contents.
		if (source != null && source.length() > 0) {
			parseRates(source);
		}
	}

	public boolean updateBidAsk(double bid, double ask) {
		boolean isUnchange = this.bid == bid && this.ask == ask ? true : false;
		// Direction is set on every call: 1 when the new price is below the stored one, otherwise
		// 2, including when equal. Prices are stored and recalculated only when bid or ask
		// changed. For example, stored 1.1000/1.1002 and new 1.0998/1.1002 give bidDirection 1,
		// askDirection 2 and a return of true.
		this.bidDirection = 0;
		if (this.bid > bid) { // down
			this.bidDirection = 1;
		} else {
			this.bidDirection = 2;
		}
		this.askDirection = 0;
		if (this.ask > ask) {
			this.askDirection = 1;
		} else { // up
			this.askDirection = 2;
		}
		if (!isUnchange) {
			this.bid = bid;
			this.ask = ask;
			recalculate();
		}
		this.bidChanged = !isUnchange;
		if (isUnchange) {
			return false;
		} else {
			return true;
		}
	}

	public boolean checkRange(double gtdLowerBound, double gtdUpperBound, double gtdSpread,
			double spreadBound) {
		return true;
	}

	public OrderEntry removeSellOrder(int key) {
		OrderEntry vbo = (OrderEntry) this.sellOrdersById.remove(new Integer(key));
		this.sellOrders.remove(vbo);
		return vbo;
	}

	public void setAskBase(double askBase) {
		askSpread = askBase;
	}

	public void addSellOrder(OrderEntry bid) {
		this.sellOrdersById.put(bid.id, bid);
		this.sellOrders.add(bid);
		bid.setQuote(this);
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	/**
	 * Pending entries are not counted, so a book holding only pending entries is empty.
	 */
	public boolean isEmpty() {
		return this.buyOrdersById.isEmpty() && this.sellOrdersById.isEmpty();
	}

	public boolean updateLimits(double lastBid, double lastAsk) {
		// A value within 0.01 of -1 means that side was not supplied: it counts as unchanged and
		// is not stored. The call is unchanged only when both sides are.
		boolean isUnchange = (this.lastBid == lastBid || Math
				.abs(lastBid + 1) < 0.01)
				&& (this.lastAsk == lastAsk || Math.abs(lastAsk + 1) < 0.01);

		this.askTrend = 0;
		if (Math.abs(lastAsk + 1) > 0.01) {
			if (this.lastAsk > lastAsk) {
				this.askTrend = 1;
			} else {
				this.askTrend = 2;
			}
		}
		this.bidTrend = 0;
		if (Math.abs(lastBid + 1) > 0.01) {
			if (this.lastBid > lastBid) { // down
				this.bidTrend = 1;
			} else { // up
				this.bidTrend = 2;
			}
		}
		// Trends are computed first but reset to 0 when nothing changed. For example, stored
		// 1.1000/1.1002 and new (1.0990, -1) give bidTrend 1 and askTrend 0, store lastBid and
		// return true.
		if (!isUnchange) {
			if (Math.abs(lastBid + 1) > 0.01) {
				this.lastBid = lastBid;
			}
			if (Math.abs(lastAsk + 1) > 0.01) {
				this.lastAsk = lastAsk;
			}
		} else {
			this.bidTrend = 0;
			this.askTrend = 0;
		}
		this.askChanged = !isUnchange;
		if (isUnchange) {
			return false;
		} else {
			return true;
		}
	}

	public void setAdjust(double bid, double ask) {
		this.bidAdjust = bid;
		this.askAdjust = ask;
		// Adjusts only take effect through recalculate, so setting bidAdjust or askAdjust directly
		// changes nothing until the next call.
		recalculate();
	}

	public double[] getPrices() {
		// Returns a copy, so callers cannot alter the book's prices.
		return this.prices.clone();
	}

	public Iterator getBuyValues() {
		return this.buyOrdersById.values().iterator();
	}

	public Iterator getSellValues() {
		return this.sellOrdersById.values().iterator();
	}

	/**
	 * Orders and currencies are cleared, but prices, digits and ratesMap keep their values.
	 */
	public void clearAll() {
		symbol = null;
		baseCurrency = null;
		fromCurrency = null;
		toCurrency = null;
		this.buyOrdersById.clear();
		this.sellOrdersById.clear();
		this.pendingById.clear();
		this.pendingList.clear();
		this.buyOrders.clear();
		this.sellOrders.clear();
	}

	/**
	 * Returns the internal list, not a copy, so changes go straight into the book.
	 */
	public ArrayList getBuyList() {
		return this.buyOrders;
	}

	public ArrayList getSellList() {
		return this.sellOrders;
	}

	public boolean hasNoBuyOrders() {
		return this.buyOrdersById.isEmpty();
	}

	public boolean hasNoSellOrders() {
		return this.sellOrdersById.isEmpty();
	}

	public HashMap getBuyMap() {
		return this.buyOrdersById;
	}

	public HashMap getSellMap() {
		return this.sellOrdersById;
	}

	public void recalculate() {
		double bid = this.bid;
		double bidAdjust = 0;
		bidAdjust = this.basePrice;
		bidAdjust += this.bidAdjust;

		// The shift is basePrice plus the side's adjust, in units of 10^-digits. For example,
		// digits 4, basePrice 2 and bidAdjust 1 add 0.0003, so bid 1.1000 becomes 1.1003 before
		// rounding to 4 digits.
		double av = bidAdjust * Math.pow(10, -this.digits);

		bid += av;
		bid = FormatUtils.round(bid, this.digits, this.digits);

		double ask = this.ask;
		double askAdjust = 0;
		askAdjust = this.basePrice;
		askAdjust += this.askAdjust;
		av = askAdjust * Math.pow(10, -this.digits);

		ask += av;
		ask = FormatUtils.round(ask, this.digits, this.digits);

		this.prices[0] = bid;
		this.prices[1] = ask;
	}

	public boolean isActiveFlag() {
		return isActive;
	}

	public String toString() {
		String o = this.symbol + " bid: " + this.bid + "| ask: " + this.ask + "| bid a : " + bidAdjust + "| ask a : " + askAdjust +
				"| bid [] : " + prices[0] + "| ask [] : " + prices[1] + " | dp :" + digits;
		return o;
	}
}
