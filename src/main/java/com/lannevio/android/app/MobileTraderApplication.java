/*
 * Holds the state that the trading app's screens share for the whole process: which contract,
 * order, position, account, news or strategy item is selected, which servers can be used, and the
 * login details. Most setters take an index, code or key and look the object up in the AppContext
 * singleton held in dataManager, so they must run after that store is filled; the getters just
 * return the stored objects. Server lists come from JSON responses, URLs are built from the chosen
 * StringPair servers, and small user settings are stored in the "PREF_SETTING" preferences.
 * onCreate applies the platform settings, boots the app and publishes the static appContext, in
 * that order.
 */
package com.lannevio.android.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.StrictMode;

import com.lannevio.android.app.data.AppContext;
import com.lannevio.android.app.startup.AppBootstrap;
import com.lannevio.android.app.quote.BaseEntry;
import com.lannevio.android.app.quote.Notification;
import com.lannevio.android.app.quote.OrderEntry;
import com.lannevio.android.app.quote.PositionSummary;
import com.lannevio.android.app.quote.QuoteBook;
import com.lannevio.android.app.quote.WithdrawalHistoryRecord;
import com.lannevio.android.hungkee.xml.Economicdata;
import com.lannevio.android.hungkee.xml.Hourproduct;
import com.lannevio.android.hungkee.xml.Master;
import com.lannevio.android.hungkee.xml.News;
import com.lannevio.android.hungkee.xml.Newscontent;
import com.lannevio.android.hungkee.xml.Strategy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class MobileTraderApplication extends Application {
	
	/**
	 * Assigned only at the end of onCreate, so code run by AppBootstrap.initialize or
	 * AppConfig.init still sees the earlier value, which is null on the first create of the
	 * process.
	 */
	public static Context appContext;
	
	public static boolean debugMode = false;
	
	/**
	 * Built once when the class loads, from the fixed host and AppConfig.FOLDER, so a later change
	 * to the folder does not reach these strings.
	 */
	public static final String contentServerUrl = "http://contentserver.example:80/" + AppConfig.FOLDER
			+ "/ContentServlet";
    public static final String contentServerBaseUrl = "http://contentserver.example:80/" + AppConfig.FOLDER
			+ "/";
	public static String defaultInfoType = "GENERAL_INFO";
	public static final Boolean trueValue = true;

	public static String defaultExchange = "HKG";

	public static String customBasePath = null;

	public static String serverLabel = null;

	/**
	 * Static, so every user of the class in the process shares one map.
	 */
	public static HashMap cacheMap = new HashMap();
    public static double exchangeRate = 1;
    public static String priceMode = "D";

	public Activity currentActivity;

	/**
	 * Captured when the instance is created, so every lookup below goes through the same store
	 * object.
	 */
	public AppContext dataManager = AppContext.getInstance();
	public QuoteBook category = null;
	public QuoteBook defaultCategory = null;
	public int defaultPage = -1;
	public OrderEntry selectedGroup = null;
	public BaseEntry currentItem = null;
	public Notification currentAccount = null;
	public java.util.Date lastUpdate = null;
	public int selectedIndex = -1;
	public String loginName = null;
	public PositionSummary selectedPositionSummary = null;
	public WithdrawalHistoryRecord selectedCashMovement = null;
	public Locale locale = null;
	public boolean networkReady = false;
	public boolean paused = false;
	public boolean hedged = false;
	public boolean filterEnabled = false;
	public boolean loaded = false;
	public boolean notificationsEnabled = false;
	public boolean soundEnabled = false;
	public boolean vibrateEnabled = false;
	public boolean autoLogin = false;
	public boolean refreshing = false;
	public java.util.Date startTime = new Date();
	/**
	 * The three server lists are filled only by the matching add*Servers method, which never adds
	 * a duplicate; the demoServers, liveServers and altLiveServers fields refer to these same list
	 * objects.
	 */
	public ArrayList primaryServers = new ArrayList(20);
	public ArrayList secondaryServers = new ArrayList(20);
	public ArrayList tertiaryServers = new ArrayList(20);
	public int retryCount = 0;
	public int errorCount = 0;
	public int connectCount = 0;
	public int requestCount = 0;
	public int sessionCount = 0;
	public int failureCount = 0;
	public int previousPage = -1;
	public int previousTab = -1;
	public int previousItem = -1;
	public HashMap newsMap = null;
	public HashMap economicMap = null;
	public HashMap masterMap = new HashMap();
	public StringPair activeServer = null;
	public StringPair accountServer = null;
	public StringPair webServer = null;
	public StringPair backupServer = null;
	public StringPair demoServer = null;
	public StringPair mobileServer = null;
	public int commandLineOne = -1;
	public int commandLineTwo = -1;
	public int commandLineThree = -1;
    public CountdownThread countdownThread = null;
	public boolean demoMode = false;
	/**
	 * The default refresh interval is 5, and setRefreshInterval replaces it without checking the
	 * range.
	 */
	public int refreshInterval = 5;
    public int pageSize = 0;
	public int masterIndex = 0;
	public Newscontent newsContent = null;
	public Economicdata economicData = null;
	public News newsItem = null;
	public Master masterData = null;
	public Strategy strategy = null;
	public Hourproduct hourProduct = null;

	@SuppressLint("NewApi")
	static void setPermissiveThreadPolicy() {
		// permitAll turns off every StrictMode check on the calling thread, so network or disk
		// calls made from the main thread raise no policy violations.
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
				.permitAll().build());
	}

	private static void applyPlatformFixes() {
		// StrictMode was added in API level 9, so calling it on older platforms would fail to
		// link.
		if (Build.VERSION.SDK_INT >= 9) {
			// in this case set the thread policy
			setPermissiveThreadPolicy();
		}

		// A Handler built here is tied to the looper of the thread that calls it, which is the
		// main thread when called from onCreate. postAtFrontOfQueue makes AppInitRunnable run
		// before any messages already waiting.
		if(Build.VERSION.SDK_INT >= 16)
			new Handler().postAtFrontOfQueue(new AppInitRunnable());
	}

	/**
	 * Expects an object with a "server_conn" array of {"ip","port"} entries and turns each into a
	 * StringPair(ip, port). A JSONException is printed and swallowed, so on bad input the method
	 * returns the entries read before the error, or an empty list; it never throws.
	 */
	private ArrayList parseServerList(String responseText) {
		ArrayList list = new ArrayList(20);
		try {
			JSONObject json = new JSONObject(responseText);
			JSONArray jsonArray = json.getJSONArray("server_conn");
			int index = 0;
			for (index = 0; index < jsonArray.length(); index++) {
				JSONObject item = jsonArray.getJSONObject(index);
				list.add(new StringPair(item.getString("ip"), item
						.getString("port")));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * The thread is only told to stop through its flag and is not joined. Dropping the reference
	 * lets a later startCountdown create a fresh thread right away.
	 */
	public void stopCountdown() {
		if (countdownThread != null) {
			countdownThread.stopped = true;
			countdownThread = null;
		}
	}

	public void setSelectedGroup(int value) {
		if (value == -1) {
			this.selectedGroup = null;
		} else {
			this.selectedGroup = dataManager.getOrderEntry(value);
		}
	}

	/**
	 * Does nothing while a countdown thread is still referenced, so the first timespan and
	 * callback win until stopCountdown is called.
	 */
	public void startCountdown(long TheTimespan,
			LoginCallback TheLoginCallback) {
		if (countdownThread == null) {
			countdownThread = new CountdownThread(this, TheTimespan,
					TheLoginCallback);
			countdownThread.start();
		}
	}

	public void setCategory(QuoteBook TheCategory) {
		this.category = TheCategory;
	}

	public void setNewsContent(Integer TheNewscontent) {
		if (TheNewscontent == null) {
			newsContent = null;
		} else {
			newsContent = (Newscontent) dataManager.getNewsContentItems().get(
					TheNewscontent);
		}
	}

	/**
	 * A code with no matching book leaves category set to whatever getQuoteBook returns for it.
	 */
	public void setCategoryByCode(String TheName) {
		if (TheName == null) {
			category = null;
		} else {
			category = dataManager.getQuoteBook(TheName);
		}
	}

	/**
	 * Sets the JVM default locale and the base context's resource configuration together, and
	 * keeps the locale so that onConfigurationChanged can apply it again.
	 */
	public void setLocale(Locale TheLocale) {
		Locale.setDefault(TheLocale);

		Configuration config = new Configuration();
		config.locale = TheLocale;

		locale = TheLocale;

		getBaseContext().getResources().updateConfiguration(config,
				getBaseContext().getResources().getDisplayMetrics());
	}

	public void setSelectedIndex(int value) {
		this.selectedIndex = value;
	}

	public void setEconomicData(Integer TheEconomicData) {
		if (TheEconomicData == null) {
			economicData = null;
		} else {
			economicData = (Economicdata) dataManager.getEconomicDataMap().get(
					TheEconomicData);
		}
	}

	public void setLoginName(String value) {
		this.loginName = value;
	}

	/**
	 * Returns false when no countdown exists, so after stopCountdown this reports false even if
	 * the time had run out.
	 */
	public boolean isCountdownFinished() {
		boolean result = false;
		if (countdownThread != null)
			result = countdownThread.remaining <= 0;
		return result;
	}

	public QuoteBook getCategory() {
		return this.category;
	}

	/**
	 * The order's groupId is a decimal string that is parsed to pick the matching OrderEntry. A
	 * null order or groupId clears the group, and text that is not a number makes parseInt throw
	 * NumberFormatException.
	 */
	public void setCurrentItem(int index) {
		this.currentItem = dataManager.getOrder(index);
		if (currentItem == null || currentItem.groupId == null) {
			setSelectedGroup(-1);
		} else {
			setSelectedGroup(Integer.parseInt(this.currentItem.groupId));
		}
	}

	public void setNewsItem(Integer TheNews) {
		if (TheNews == null) {
			newsItem = null;
		} else {
			newsItem = (News) dataManager.getNewsItems().get(
					TheNews);
		}
	}

	public void setCurrentAccount(String Code) {
		if (Code == null && Code != "") {
			currentAccount = null;
		} else {
			currentAccount = dataManager.getNotification(Code);
		}
	}

	public String getLoginName() {
		return this.loginName;
	}

	public void setCurrentProduct(int index) {
		this.currentItem = dataManager.getTransferAt(index);
	}

	/**
	 * Reads the inner list at getMasterIndex() first and then the item, so setMasterIndex must be
	 * called with the right section before this.
	 */
	public void setMasterData(Integer TheMaster) {
		if (TheMaster == null) {
			masterData = null;
		} else {
			masterData = (Master) ((ArrayList) dataManager.getMasterItems()
					.get(getMasterIndex())).get(TheMaster);
		}
	}

	public void setSelectedPositionSummary(String key) {
		if (key == null && key != "") {
			selectedPositionSummary = null;
		} else {
			selectedPositionSummary = dataManager.getPosition(key);
		}
	}

	public Notification getCurrentAccount() {
		return this.currentAccount;
	}

	public void setCurrentItemByIndex(int index) {
		this.currentItem = dataManager.getOrderById(index);
	}

	public void setHourProduct(Integer TheHourProduct) {
		if (TheHourProduct == null) {
			hourProduct = null;
		} else {
			hourProduct = (Hourproduct) dataManager.getHourProductItems().get(
					TheHourProduct);
		}
	}

	public void setSelectedCashMovement(String ref) {
		if (ref == null && ref != "") {
			selectedCashMovement = null;
		} else {
			selectedCashMovement = dataManager.getWithdrawalRecord(ref);
		}
	}

	public OrderEntry getSelectedGroup() {
		return this.selectedGroup;
	}

	/**
	 * commit writes synchronously, so loadDefaultPage sees the value as soon as this returns.
	 */
	public void saveDefaultPage(int TheSelectNo) {
		SharedPreferences settings = getSharedPreferences("PREF_SETTING",
				MODE_PRIVATE);
		SharedPreferences.Editor preferencesEditor = settings.edit();
		preferencesEditor.putInt("DEFAULT_PAGE", TheSelectNo);
		preferencesEditor.commit();
	}

	public void setDefaultCategory(String TheName) {
		defaultCategory = dataManager.getQuoteBook(TheName);
	}

	public int getSelectedIndex() {
		return this.selectedIndex;
	}

	public void setRefreshInterval(int refreshInterval) {
		this.refreshInterval = refreshInterval;
	}

	public void registerSymbol(String value) {
		if (value != null) {
			dataManager.addSymbol(value);
		}
	}

	public BaseEntry getCurrentItem() {
		return this.currentItem;
	}

	public void setMasterIndex(int index) {
		masterIndex = index;
	}

	/**
	 * Each entry may pack several hosts and ports separated by ';', and these are paired by
	 * position. For example, ip "a;b" with port "1" gives (a,1) and (b,15000), because a host
	 * without a matching port gets 15000. indexOf skips any pair the list already holds an equal
	 * of, so calling this again with the same response adds nothing.
	 */
	public void addPrimaryServers(String serverlist) {
		new ArrayList(20);

		ArrayList items = parseServerList(serverlist);

		for (int index = 0; index < items.size(); index++) {
			String[] ips = ((StringPair) items.get(index)).name
					.split(";");
			String[] ports = ((StringPair) items.get(index)).value
					.split(";");
			for (int index1 = 0; index1 < ips.length; index1++) {
				String port = "15000"; // Default Port.
				if (ports.length > index1)
					port = ports[index1];
				StringPair server = new StringPair(ips[index1], port);
				int index2 = primaryServers.indexOf(server);
				if (index2 < 0) {
					primaryServers.add(server);
				}
			}
		}
	}

	public BaseEntry getCurrentItemSecondary() {
		return this.currentItem;
	}

	public void setPageSize(int PageSize) {
		pageSize = PageSize;
	}

	/**
	 * Same parsing and de-duplication as addPrimaryServers, but into secondaryServers.
	 */
	public void addSecondaryServers(String serverlist) {
		new ArrayList(20);

		ArrayList items = parseServerList(serverlist);

		for (int index = 0; index < items.size(); index++) {
			String[] ips = ((StringPair) items.get(index)).name
					.split(";");
			String[] ports = ((StringPair) items.get(index)).value
					.split(";");
			for (int index1 = 0; index1 < ips.length; index1++) {
				String port = "15000"; // Default Port.
				if (ports.length > index1)
					port = ports[index1];
				StringPair server = new StringPair(ips[index1], port);
				int index2 = secondaryServers.indexOf(server);
				if (index2 < 0) {
					secondaryServers.add(server);
				}
			}
		}
	}

	public BaseEntry getCurrentItemTertiary() {
		return this.currentItem;
	}

	/**
	 * Same parsing and de-duplication as addPrimaryServers, but into tertiaryServers.
	 */
	public void addTertiaryServers(String serverlist) {
		new ArrayList(20);

		ArrayList items = parseServerList(serverlist);

		for (int index = 0; index < items.size(); index++) {
			String[] ips = ((StringPair) items.get(index)).name
					.split(";");
			String[] ports = ((StringPair) items.get(index)).value
					.split(";");
			for (int index1 = 0; index1 < ips.length; index1++) {
				String port = "15000"; // Default Port.
				if (ports.length > index1)
					port = ports[index1];
				StringPair server = new StringPair(ips[index1], port);
				int index2 = tertiaryServers.indexOf(server);
				if (index2 < 0) {
					tertiaryServers.add(server);
				}
			}
		}
	}

	/**
	 * Starts from the saved defaultCategory, or from the book for AppConfig's default code when
	 * none is saved. Only when filtering is on and that book is inactive or its symbol is missing
	 * from the symbol list does it scan the symbols in order and take the first active book. If
	 * none is active, the starting book is returned unchanged.
	 */
	public QuoteBook resolveCategory() {
		QuoteBook TargetCategory = null;
		if (defaultCategory == null) {
			TargetCategory = dataManager.getQuoteBook(AppConfig.getDefaultCategoryCode(this));
		} else {
			TargetCategory = defaultCategory;
		}

		// When filtering, fall back to the first active category if the chosen one is unusable
		if ((filterEnabled != false)
				&& (TargetCategory.isActiveFlag() != true || ((AppContext.getInstance()
						.getSymbols())
						.contains(TargetCategory.symbol) != true))) {
			for (int index = 0; index < AppContext
					.getInstance().getSymbols().size(); index++) {
				String symbol = AppContext.getInstance()
						.getSymbols().get(index);
				QuoteBook category = AppContext.getInstance().getQuoteBook(symbol);
				if (category.isActiveFlag()) {
					TargetCategory = category;
					break;
				}
			}
		}
		return TargetCategory;
	}

	public void setStrategy(String id) {
		if (id == null) {
			strategy = null;
		} else {
			strategy = dataManager.getStrategyMap().get(id);
		}
	}

	public void resetDefaultPage() {
		defaultPage = -1;
	}

	public int loadDefaultPage() {
		SharedPreferences settings = getSharedPreferences("PREF_SETTING",
				MODE_PRIVATE);
		// Returns 4 when no page has been saved yet.
		int TheSelectNo = settings.getInt("DEFAULT_PAGE", 4);
		defaultPage = TheSelectNo;
		return defaultPage;
	}

	/**
	 * The account service uses fixed port 24207. The try makes a missing accountServer produce ""
	 * instead of an exception.
	 */
	public String getAccountUrl() {
		String url = "";
		try {
			int serverPort = 24207;
			url = "http://" + accountServer.name + ":" + serverPort + "/mobile_service/account?";
		} catch (Exception e) {
		}
		return url;
	}

	public String getForgotUrl() {

		String url = "";
		try {
			int serverPort = 24207;
			url = "http://" + accountServer.name + ":" + serverPort + "/mobile_service/forgot?";
		} catch (Exception e) {
		}
		return url;
	}

	/**
	 * Has no guard, so accountServer must be set before this is called.
	 */
	public String getContractListUrl() {

		String url = "http://" + accountServer.name + ":"
				+ "24207"
				+ "/mobile_service/getContractList?";
		return url;
	}

	public String getAccountBalanceUrl() {

		String path = "demo/accountbalance.asp?";
		if (customBasePath != null) {
			path = customBasePath + "/accountbalance.asp?";
		} else if (demoMode) {
			if (path.contains("http://") == false)
				path = "http://" + accountServer.name + "/" + path;
		} else {
			if (AppConfig.getServerMode() == 1) {
				path = "web/accountbalance.asp?";
				if (path.contains("http://") == false)
					path = "http://" + webServer.name + "/" + path;
			} else {
				path = "web/accountbalance.asp?";
				if (path.contains("http://") == false)
					path = "http://" + backupServer.name + "/" + path;
			}
		}
		return path;
	}

	public int getRefreshInterval() {
		return refreshInterval;
	}

	public Newscontent getNewsContent() {
		return newsContent;
	}

	public Economicdata getEconomicData() {
		return economicData;
	}

	public News getNewsItem() {
		return newsItem;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// A system configuration change would bring back the device language, so a locale chosen
		// in the app is applied again here.
		if (locale != null) {
			setLocale(locale);
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// The thread policy and the queued AppInitRunnable are set up before the bootstrap and
		// config init run.
		applyPlatformFixes();

		AppBootstrap.initialize();

		AppConfig.init(this);
		
		appContext = this;
	}

	public Strategy getStrategy() {
		return strategy;
	}

	public Master getMasterData() {
		return masterData;
	}

	public int getMasterIndex() {
		return masterIndex;
	}

	public int getPageSize() {
		return pageSize;
	}

	public Hourproduct getHourProduct() {
		return hourProduct;
	}

	// The service's names for the launcher's server lists: demo = primary, live = secondary,
	// alternative live = tertiary.
	public ArrayList<StringPair> demoServers = primaryServers;
	/**
	 * Field initializers run in textual order, so these point at the list objects already created
	 * above. If primaryServers, secondaryServers or tertiaryServers were later reassigned, these
	 * names would keep the old lists.
	 */
	public ArrayList<StringPair> liveServers = secondaryServers;
	public ArrayList<StringPair> altLiveServers = tertiaryServers;
	/** The application object and the data store under the names the service uses. */
	public MobileTraderApplication session = this;
	/**
	 * Three more names for the same store object, so all of them see the same data.
	 */
	public AppContext store = dataManager;
	public AppContext clientState = dataManager;
	public AppContext data = dataManager;
	/** Trading line state: connected (cleared when the login cannot be sent; logged in is filterEnabled), the first quote list still loading, full quotes on. */
	public boolean connected = false;
	public boolean loading = false;
	public boolean fullQuotes = false;
	public Object currentUser = null;
	/** The login's server and password, as LoginProcessor sets them (the reconnect repeats the service's lastLogin). */
	public String host = null;
	public int port = 0;
	public String password = null;
	/** Side ("B"/"S") and long/short choice of the order screens; fsMode: closing a position. */
	public String buySell = null;
	public int longShort = 0;
	public boolean fsMode = false;
	/**
	 * Set only through setPositionCount; nothing in this class derives it from the store.
	 */
	public int positionCount = 0;

	public void setLoginId(String value) {
		setLoginName(value);
	}

	public void setHost(String host) {
		this.host = host;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/** Forgets the session's data and password, on logout. */
	public void clear() {
		// Only the store and the password are cleared; host, port, loginName and the selections
		// keep their values.
		dataManager.clear();
		password = null;
	}

	public com.lannevio.android.app.quote.TradeOrder getAccount() {
		return dataManager.getAccount();
	}

	public void setContract(String symbol) {
		setCategoryByCode(symbol);
	}

	/** The chosen contract; with none chosen, the default one once the quotes are loaded. */
	public QuoteBook getCurrentContract() {
		// A contract chosen explicitly always wins. With none chosen, the default is resolved only
		// once the symbol list is non-empty, so before the quotes load this returns null.
		return getCategory() == null && !dataManager.getSymbols().isEmpty() ? resolveCategory() : getCategory();
	}

	public void setSelectedContract(String symbol) {
		setCategoryByCode(symbol);
	}

	public QuoteBook getSelectedContract() {
		return getCurrentContract();
	}

	public void setBuySell(String side) {
		buySell = side;
	}

	public String getBuySell() {
		return buySell;
	}

	public void setSelectedSide(String side) {
		setBuySell(side);
	}

	public void setLongShort(int value) {
		longShort = value;
	}

	public void selectOrder(int ref) {
		setSelectedGroup(ref);
	}

	public OrderEntry getSelectedOrder() {
		return getSelectedGroup();
	}

	public void selectPosition(int ref) {
		setCurrentItem(ref);
	}

	public void setPositionCount(int count) {
		positionCount = count;
	}



	/** Quick trade of the price list (PriceListAdapter.setOrderOptions): default lot and one-click trading. */
	public void saveOrderOptions(String lot, boolean oneClick) {
		// Both values go in one commit, so the lot size and the one-click choice are always saved
		// together.
		SharedPreferences.Editor preferencesEditor = getSharedPreferences("PREF_SETTING", MODE_PRIVATE).edit();
		preferencesEditor.putString("DEFAULT_LOT", lot);
		preferencesEditor.putBoolean("ONE_CLICK", oneClick);
		preferencesEditor.commit();
	}

	public String loadDefaultLot() {
		// Falls back to "1.0" for the lot and, in loadOneClick, to false when nothing has been
		// saved.
		return getSharedPreferences("PREF_SETTING", MODE_PRIVATE).getString("DEFAULT_LOT", "1.0");
	}

	public boolean loadOneClick() {
		return getSharedPreferences("PREF_SETTING", MODE_PRIVATE).getBoolean("ONE_CLICK", false);
	}


	/**
	 * This overload stores the given book directly, while the String overload looks it up by code.
	 */
	public void setSelectedContract(QuoteBook quote) {
		setCategory(quote);
	}
}
