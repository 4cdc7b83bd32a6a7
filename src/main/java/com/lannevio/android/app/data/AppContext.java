/*
 * Everything lives in one eager singleton, whose getters return the live collections, so screens
 * and the service read and change the same objects. Quotes keep a side list of symbols in arrival
 * order. Trading state is split by kind into working, executed and cancelled orders, open and
 * closed positions, cash records, messages and notifications. refresh empties only the history
 * kinds, and clear also drops the session state while keeping favourites, contracts, settings and
 * content pages. Many methods are aliases that delegate to one getter or one store.
 */
package com.lannevio.android.app.data;

import com.lannevio.android.app.quote.BaseEntry;
import com.lannevio.android.app.quote.Deposit;
import com.lannevio.android.app.quote.Notification;
import com.lannevio.android.app.quote.OrderEntry;
import com.lannevio.android.app.quote.PositionSummary;
import com.lannevio.android.app.quote.QuoteBook;
import com.lannevio.android.app.quote.Sequence;
import com.lannevio.android.app.quote.TradeOrder;
import com.lannevio.android.app.quote.Transfer;
import com.lannevio.android.app.quote.WithdrawalHistoryRecord;
import com.lannevio.android.hungkee.xml.Strategy;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The process-wide data store: what the service receives from the trading and content servers and
 * what the screens show. Maps are keyed by symbol (quotes), order reference (orders, positions),
 * position key (closed positions), record ref (cash) and pid (notifications).
 */
public class AppContext {

	/** Switches of the account that hide or allow order screens; off, nothing is hidden. */
	public static class Settings {
		/**
		 * Both switches start false, so a fresh account is not marked as blocked.
		 */
		public boolean orderDisabled = false;
		public boolean modifyEnabled = false;
	}

	/**
	 * Created when the class loads, so getInstance never returns null and no lazy creation is
	 * needed.
	 */
	private static final AppContext instance = new AppContext();

	/**
	 * One QuoteBook per symbol; a later quote for the same symbol replaces the earlier one.
	 */
	private final HashMap<String, QuoteBook> quotes = new HashMap<String, QuoteBook>();
	/**
	 * Arrival order of the symbols in quotes; only addQuote and clearQuotes keep the two in step.
	 */
	private final ArrayList<String> symbols = new ArrayList<String>();
	/**
	 * Null until addOrder(TradeOrder) runs, and reset to null by clear.
	 */
	private TradeOrder account = null;
	/**
	 * Working orders keyed by their boxedId; findOrder removes them.
	 */
	private final HashMap<Integer, BaseEntry> orders = new HashMap<Integer, BaseEntry>();
	private final HashMap<Integer, Deposit> executedOrders = new HashMap<Integer, Deposit>();
	private final HashMap<Integer, Transfer> cancelledOrders = new HashMap<Integer, Transfer>();
	/**
	 * Nothing in this class adds to this map; it is filled through the map that getOpenPositions
	 * returns.
	 */
	private final HashMap<Integer, OrderEntry> openPositions = new HashMap<Integer, OrderEntry>();
	/**
	 * Keyed by PositionSummary.getKey, so an entry with an existing key replaces the older one.
	 */
	private final HashMap<String, PositionSummary> liquidations = new HashMap<String, PositionSummary>();
	private final HashMap<String, WithdrawalHistoryRecord> cashMovements = new HashMap<String, WithdrawalHistoryRecord>();
	/**
	 * A list rather than a map, so repeated messages are all kept, in the order they were added.
	 */
	private final ArrayList<Sequence> messages = new ArrayList<Sequence>();
	/**
	 * Keyed by the notification's code field, so a new one with the same code replaces the old.
	 */
	private final HashMap<String, Notification> notifications = new HashMap<String, Notification>();
	/**
	 * addSymbol keeps the entries unique; contains makes each add a linear scan.
	 */
	private final ArrayList<String> favoriteSymbols = new ArrayList<String>();
	private final ArrayList<String> chartContracts = new ArrayList<String>();
	/**
	 * Each value is a two-element array: base currency at 0, quote currency at 1.
	 */
	private final HashMap<String, String[]> currencyPairs = new HashMap<String, String[]>();
	private final Settings settings = new Settings();

	/**
	 * The content maps below are raw and keyed by ContentLoader.key, the record's integer id or
	 * its position.
	 */
	private final HashMap newsItems = new HashMap();
	private NewscontentData newsContentData = null;
	private final HashMap newsContentItems = new HashMap();
	private MasterData masterData = null;
	private final ArrayList masterItems = new ArrayList();
	private HourproductData hourProductData = null;
	private final HashMap hourProductItems = new HashMap();
	private final HashMap economicDataMap = new HashMap();
	/**
	 * Keyed by each strategy's own String key; see getStrategyItems for the same strategies by
	 * position.
	 */
	private final HashMap<String, Strategy> strategyMap = new HashMap<String, Strategy>();

	public static AppContext getInstance() {
		return instance;
	}

	// Quotes, in the order the server sent them
	public HashMap<String, QuoteBook> getQuotes() {
		return quotes;
	}

	public ArrayList<String> getSymbols() {
		return symbols;
	}

	/**
	 * Returns null for a symbol that has not been received.
	 */
	public QuoteBook getQuoteBook(String symbol) {
		return quotes.get(symbol);
	}

	public QuoteBook getQuote(String symbol) {
		return getQuoteBook(symbol);
	}

	public QuoteBook getContract(String symbol) {
		return getQuoteBook(symbol);
	}

	public boolean containsQuote(String symbol) {
		return quotes.containsKey(symbol);
	}

	/**
	 * put returns null only for a new symbol, so a repeated quote updates the map without adding a
	 * duplicate to symbols. For example, EURUSD, GBPUSD, EURUSD gives symbols [EURUSD, GBPUSD]
	 * with the newest EURUSD stored.
	 */
	public void addQuote(QuoteBook quote) {
		if (quotes.put(quote.symbol, quote) == null) {
			symbols.add(quote.symbol);
		}
	}

	/**
	 * Clears both together so symbols never names a missing quote.
	 */
	public void clearQuotes() {
		quotes.clear();
		symbols.clear();
	}

	// The account of the login
	public TradeOrder getCurrentAccount() {
		return account;
	}

	public TradeOrder getCurrentOrder() {
		return getCurrentAccount();
	}

	public TradeOrder getAccount() {
		return getCurrentAccount();
	}

	/**
	 * The addOrder overloads are chosen by the argument's static type: TradeOrder replaces the
	 * account, BaseEntry goes to the working orders, and Deposit goes to the executed orders.
	 */
	public void addOrder(TradeOrder account) {
		this.account = account;
	}

	// Working (pending) orders
	public void addOrder(BaseEntry order) {
		orders.put(order.boxedId, order);
	}

	/**
	 * The int is autoboxed to match the Integer boxedId keys; an unknown ref gives null.
	 */
	public BaseEntry getOrder(int ref) {
		return orders.get(ref);
	}

	public HashMap<Integer, BaseEntry> getOrders() {
		return orders;
	}

	// Executed orders
	public void addOrder(Deposit order) {
		executedOrders.put(order.boxedId, order);
	}

	public Deposit getOrderById(int ref) {
		return executedOrders.get(ref);
	}

	public HashMap<Integer, Deposit> getExecutedOrders() {
		return executedOrders;
	}

	/**
	 * Despite its name, only the executed orders are emptied; working orders stay.
	 */
	public void clearOrders() {
		executedOrders.clear();
	}

	/** The next number of the process-wide sequence, which orders executed orders by arrival. */
	public int getDefaultSeq() {
		return Sequence.nextSeq();
	}

	// Cancelled orders
	public void addTransfer(Transfer order) {
		cancelledOrders.put(order.boxedId, order);
	}

	public Transfer getTransferAt(int ref) {
		return cancelledOrders.get(ref);
	}

	public Transfer getOrderAt(int ref) {
		return getTransferAt(ref);
	}

	public HashMap<Integer, Transfer> getCancelledOrders() {
		return cancelledOrders;
	}

	/**
	 * Only the cancelled orders are cleared, not the rest of the store.
	 */
	public void resetAll() {
		cancelledOrders.clear();
	}

	// Open positions
	public OrderEntry getOrderEntry(int id) {
		return openPositions.get(id);
	}

	public HashMap<Integer, OrderEntry> getOpenPositions() {
		return openPositions;
	}

	// Closed positions (liquidation history)
	public void addPosition(PositionSummary position) {
		liquidations.put(position.getKey(), position);
	}

	public PositionSummary getPosition(String key) {
		return liquidations.get(key);
	}

	public PositionSummary getPositionByKey(String key) {
		return getPosition(key);
	}

	public HashMap<String, PositionSummary> getLiquidations() {
		return liquidations;
	}

	public void clearPositions() {
		liquidations.clear();
	}

	// Cash movements (withdrawal and deposit requests)
	public void addRecord(WithdrawalHistoryRecord record) {
		cashMovements.put(record.getRef(), record);
	}

	public WithdrawalHistoryRecord getWithdrawalRecord(String ref) {
		return cashMovements.get(ref);
	}

	public HashMap<String, WithdrawalHistoryRecord> getCashMovements() {
		return cashMovements;
	}

	public void clearRecords() {
		cashMovements.clear();
	}

	// Server messages and order notifications
	public void addMessage(Sequence message) {
		messages.add(message);
	}

	public void addSequence(Sequence message) {
		addMessage(message);
	}

	/**
	 * notifications is also what getTransactions returns, so both names see the same entries.
	 */
	public void addNotification(Notification notification) {
		notifications.put(notification.code, notification);
	}

	public Notification getNotification(String pid) {
		return notifications.get(pid);
	}

	public HashMap<String, Notification> getTransactions() {
		return notifications;
	}

	// Favourite symbols
	public void addSymbol(String symbol) {
		if (!favoriteSymbols.contains(symbol)) {
			favoriteSymbols.add(symbol);
		}
	}

	public ArrayList<String> getFavoriteSymbols() {
		return favoriteSymbols;
	}

	// Contract list: chart symbols and currency pairs
	public void addChartContract(String contract) {
		if (!chartContracts.contains(contract)) {
			chartContracts.add(contract);
		}
	}

	public void clearChartContracts() {
		chartContracts.clear();
	}

	/** Whether the contract has a chart. */
	public boolean isLoaded(String contract) {
		return chartContracts.contains(contract);
	}

	/**
	 * Replaces any pair already stored for the contract.
	 */
	public void setCurrencyPair(String contract, String baseCurrency, String quoteCurrency) {
		currencyPairs.put(contract, new String[] { baseCurrency, quoteCurrency });
	}

	/**
	 * Clears the pairs and favourites but leaves chartContracts, which only clearChartContracts
	 * empties.
	 */
	public void clearContracts() {
		currencyPairs.clear();
		favoriteSymbols.clear();
	}

	public Settings getSettings() {
		return settings;
	}

	// Content pages
	public HashMap getNewsItems() {
		return newsItems;
	}

	public NewscontentData getNewsContentData() {
		return newsContentData;
	}

	public HashMap getNewsContentItems() {
		return newsContentItems;
	}

	public MasterData getMasterData() {
		return masterData;
	}

	/** One list per master: the master first, then its articles. */
	public ArrayList getMasterItems() {
		return masterItems;
	}

	public HourproductData getHourProductData() {
		return hourProductData;
	}

	public HashMap getHourProductItems() {
		return hourProductItems;
	}

	public HashMap getEconomicDataMap() {
		return economicDataMap;
	}

	public HashMap<String, Strategy> getStrategyMap() {
		return strategyMap;
	}

	/** Empties the history lists before a new date range is asked for. */
	public void refresh() {
		executedOrders.clear();
		cancelledOrders.clear();
		liquidations.clear();
		cashMovements.clear();
	}

	public void reload() {
		refresh();
	}

	public void reloadAll() {
		refresh();
	}

	/** Forgets everything of the session, on logout. */
	public void clear() {
		clearQuotes();
		account = null;
		orders.clear();
		openPositions.clear();
		refresh();
		messages.clear();
		notifications.clear();
	}
	// Content pages as the content server sent them (ContentLoader fills them)
	private final HashMap<Integer, Strategy> strategyItems = new HashMap<Integer, Strategy>();

	public void setNewsContentData(NewscontentData data) {
		newsContentData = data;
	}

	public void setMasterData(MasterData data) {
		masterData = data;
	}

	public void setHourProductData(HourproductData data) {
		hourProductData = data;
	}

	/** The strategies by list position, for the grouped list; getStrategyMap keys them by their own key. */
	public HashMap<Integer, Strategy> getStrategyItems() {
		return strategyItems;
	}

	/** Takes the working order out of the store; the caller detaches it from its market. */
	public BaseEntry findOrder(int ref) {
		return orders.remove(ref);
	}

	/** The market whose pending orders a working order joins. */
	public QuoteBook getOrderGroup(String symbol) {
		return getQuoteBook(symbol);
	}

	/** The server's messages (order results, refusals), oldest first. */
	public ArrayList<Sequence> getMessages() {
		return messages;
	}
}
