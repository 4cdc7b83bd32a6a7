/*
 * A plain mutable record of one order line, with public fields that the service handlers fill and
 * the screens read. The getters only turn fields into text: the reference, the OCO partner and the
 * liquidation label.
 */
package com.lannevio.android.app.quote;

/**
 * Order line keyed by its server reference: the base of pending (working), executed (Deposit) and
 * cancelled (Transfer) orders. A pending order sits in its QuoteBook's pending map under boxedId.
 */
public class BaseEntry {
	/**
	 * id and boxedId are set together in the constructor; code that changes id afterwards also has
	 * to change boxedId, or map lookups will miss the entry.
	 */
	public int id = 0;
	public Integer boxedId = null;
	/** Id of the open position this order closes, null when it closes none. */
	public String groupId = null;
	public QuoteBook quote = null;
	/** "B" or "S". */
	public String side = null;
	public String name = "";
	public double amount = 0;
	public double price = 0;
	public double ratio = 0;
	public double maxProfit = 0;
	/** 0 limit, otherwise stop. */
	public int orderType = 0;
	/** 1 good till cancelled, 2 end of day, otherwise good till expiry. */
	public int expiryType = 0;
	public String expiry = null;
	/** Reference of the other order of an OCO pair, 0 when none. */
	public int stopLevel = 0;
	/** Liquidation reference, "label|reference". */
	public String reasonText = "";
	public String closeTime = null;
	public String account = null;
	public String market = null;
	public String dealer = null;
	/** Liquidation method (-1 none, 3 by reference), trailing points, take-profit / stop-loss rates. */
	public int liqMethod = -1;
	public int trail = -1;
	public double cutRate = 0;
	public String vref = null;
	public TradeOrder accountData = null;

	/**
	 * Boxes the id once here, so the pending-map key and id always start out equal.
	 */
	public BaseEntry(int id) {
		this.id = id;
		this.boxedId = Integer.valueOf(id);
	}

	public String getIdString() {
		return String.valueOf(this.id);
	}

	/**
	 * The server reference is the id itself, so getRef and getIdString always return the same
	 * text.
	 */
	public String getRef() {
		return getIdString();
	}

	public String getContractKey() {
		return this.groupId;
	}

	public String getStopText() {
		return String.valueOf(this.stopLevel);
	}

	public String getReasonLabel() {
		// Keeps the text before the first '|'. For example, "Margin|123" gives "Margin", text with
		// no '|' comes back whole, and null gives "".
		return this.reasonText == null ? "" : this.reasonText.split("\\|")[0];
	}
}
