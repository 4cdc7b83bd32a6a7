/*
 * Holds the app's shared static settings and turns a JSON contract list into the data manager's
 * contracts, chart codes and currency pairs. Both init and applyResult lead into loadContracts,
 * init with a built-in list and applyResult with a server answer, so whichever runs last decides
 * the contracts. getFirstContract and getDefaultCategoryCode read back the first symbol that
 * loading registered. Most other fields are plain values that other classes read or assign
 * directly.
 */
package com.lannevio.android.app;

import android.graphics.Color;

import com.lannevio.android.app.quote.QuoteBook;
import com.lannevio.android.app.util.FormatUtils;

import app.util.codec.EncodedText;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class AppConfig {
	public static final String[] digits = new String[] { "0", "1", "2", "3", "4" };
	public static final String[] digitChars = new String[] { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9" };
	public static final String[] decimalParts = new String[] { ".0", ".1", ".2", ".3", ".4", ".5", ".6", ".7", ".8",
			".9" };
	public static HashMap tradeMap = null;
	public static final String valueF = null;
	public static final String valueG = null;
	public static final String noneP = null;
	public static final String noneQ = null;
	public static boolean flagR = false;
	public static final String valueS = null;
	public static final String valueT = null;
	public static String valueU = null;
	public static String valueV = null;
	public static String valueW = null;
	public static final StringPair valueZ = null;
	public static int maxLength = 8;
	public static final String[] languages = new String[] { "English", "\u7e41\u9ad4", "\u7b80\u4f53" };
	public static final Class classJ = null;
	public static final Class classK = null;
	public static String valueL = null;
	public static String adFileName = "Advertisement.xml";
	public static String companyInfoFileName = "CompanyInfo.xml";
	public static String contactFileName = "ContactUs.xml";
	/**
	 * Up and down colors are pure green and pure red; colorGreen and colorRed further down hold
	 * the same two values.
	 */
	public static int upColor = Color.rgb(0, 255, 0);
	public static int downColor = Color.rgb(255, 0, 0);
	public static String emptyText = "";
	public static final int[] pairIndexes = new int[] { 0, 0 };
	public static boolean flagT = false;
	public static final PlatformMode platformMode;
	
	public static HashMap mapU = null;
	public static HashMap mapV = null;
	public static HashMap mapW = null;
	public static int serverPort = 8081;
	public static int streamPort = 8082;
	public static String platformCode = "DEMOPLATFM";
	public static String protocolCode = "2";
	public static String versionCode = "1";
	public static final String valueAH = null;
	public static final String valueAI = null;
	public static String versionLabel = "Application Version : ";
	public static int counter = 0;
	public static final ExpiryPolicy defaultExpiry = ExpiryPolicy.DefaultDaily;
	
	static{
		// platformMode is final and has no initializer, so it must be assigned exactly once while
		// the class loads, which this block does.
		platformMode = PlatformMode.ALL;

	}
	
	public static int getVersion() {
		return 1;
	}

	/**
	 * Parses contactInfo as a JSON array of objects with keys contract, chart, curr1 and curr2,
	 * and keeps only entries that name a contract. If at least one entry is kept, it clears the
	 * contract and chart-contract lists and rebuilds them; a list with no usable entries leaves
	 * earlier data as it is. Any exception, such as a string that is not a JSON array, is printed
	 * and swallowed. All parsing happens before the clearing, so a malformed string changes
	 * nothing.
	 */
	public static void loadContracts(MobileTraderApplication app, String contactInfo) {
		try {
			JSONArray contracts = new JSONArray(contactInfo);
			ArrayList list = new ArrayList();
			for (int i = 0; i < contracts.length(); i++) {
				JSONObject obj = contracts.getJSONObject(i);
				// Each key becomes null when it is absent or JSON null.
				String contract = obj.isNull("contract") ? null : obj.getString("contract");
				String chart = obj.isNull("chart") ? null : obj.getString("chart");
				String bc = obj.isNull("curr1") ? null : obj.getString("curr1");
				String qc = obj.isNull("curr2") ? null : obj.getString("curr2");
				if (contract != null) {
					// Each entry is laid out as {contract, chart, curr1, curr2}, and the indexes 0
					// to 3 used below rely on this order.
					list.add(new String[] { contract, chart, bc, qc });
				}
			}
			if (list.size() > 0) {
				app.dataManager.clearContracts();
				app.dataManager.clearChartContracts();
				String[] strings = null;
				Iterator iterator = list.iterator();
				while (iterator.hasNext()) {
					strings = (String[]) iterator.next();
					// The listed contracts are the ones the price list shows once logged in.
					app.registerSymbol(strings[0]);
					// A contract gets a chart only when it has a chart code: LLG with chart LLGUSD
					// is added as a chart contract, and FormatUtils maps LLG to LLGUSD.
					if ((strings[0] != null) && (strings[1] != null)) {
						app.dataManager.addChartContract(strings[0]);
						FormatUtils.getChartMap().put(strings[0], strings[1]);
					}
					// The currency pair is stored only when both curr1 and curr2 are present, so
					// an entry missing either currency gets no pair.
					if ((strings[0] != null) && (strings[2] != null) && (strings[3] != null)) {
						app.dataManager.setCurrencyPair(strings[0], strings[2], strings[3]);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns the symbol of the quote book for the first registered symbol, or null when no symbol
	 * has been registered yet.
	 */
	public static String getFirstContract(MobileTraderApplication app) {
		QuoteBook qb = null;
		if (app.dataManager.getSymbols().size() > 0) {
			qb = app.dataManager.getQuoteBook(app.dataManager.getSymbols().get(0));
			return qb.symbol;
		} else {
			return null;
		}
	}


	/**
	 * Each of these strings is built once, when the class loads, from its long array through
	 * EncodedText's toString.
	 */
	public static final String encodedA = new EncodedText(new long[] {-4266716938137821570L, -2029559865669940077L
			, -5611695115360976492L, -262637049312824270L, -4521556420948704371L}).toString();
	public static final String encodedB = new EncodedText(new long[] {-5213601697960096822L, 3292576252428628479L
			, 7475564161990955252L, -3088563933754303680L, -169163074038183677L}).toString();
	public static final String encodedC = new EncodedText(new long[] {-6690725825423050239L, 2732401136994812399L
			, 133016306083280066L, 5234235870139190048L}).toString();
	public static final String encodedD = new EncodedText(new long[] {5419582432323925014L, -7370989441263180126L
			, -4375808023297281637L, 4679715258617975220L}).toString();
	public static final String encodedE = new EncodedText(new long[] {6577132147057227287L, 5545090610111107681L
			, -7500089050750515362L, -1515204421974694425L}).toString();
	public static final String encodedF = new EncodedText(new long[] {3368286211530015739L, 2009152478332792238L
			, -8614958547376721557L, 3917695837059922576L}).toString();
			
	public static int defaultCount = 6;

	public static int colorRed = Color.rgb(0xFF, 0x00, 0x00);
	public static int colorGreen = Color.rgb(0x00, 0xFF, 0x00);

	public static final StringPair timeout = new StringPair("", 15000);
	public static int pageSize = 10;
	/**
	 * Builds the mapW table under the keys EN, TC and SC, then loads the built-in three-contract
	 * list through loadContracts. Because that list is not empty, it replaces any contracts
	 * already held.
	 */
	public static void initChartConfig(MobileTraderApplication app) {
		
		mapW = new HashMap();
		mapW.put("EN", "989475319872476662031081230545");
		mapW.put("TC", "891506545234418673237107899602");
		mapW.put("SC", "952058614981375412687072940363");
		String contract="[{\"contract\":\"LLG\", \"chart\":\"LLGUSD\", \"curr1\":\"LLG\", \"curr2\":\"USD\"},{\"contract\":\"LLS\", \"chart\":\"LLSUSD\", \"curr1\":\"LLS\", \"curr2\":\"USD\"},{\"contract\":\"NECL\", \"chart\":\"NECLUSD\", \"curr1\":\"OIL\", \"curr2\":\"USD\"}]";
		// Turns a trailing "},]" into "}]", so a list written with a comma after its last object
		// still parses; the built-in string already ends in "}]" and passes through unchanged.
		contract = contract.replaceFirst("\\},\\]$", "}]");
		loadContracts(app, contract);
	}

	/** Folder of the content servlet on the content server. */
	public static final String FOLDER = "content";
	/** Package parameter sent to the launcher; when set, each answer names the package to update to. */
	public static String packageParam = null;
	public static String packageOne = null;
	public static String packageTwo = null;
	public static String packageThree = null;
	/** Report groups of live and demo logins, and the prefix put before every login id. */
	public static String liveGroup = "LIVE";
	public static String demoGroup = "DEMO";
	public static String loginIdPrefix = "";
	/** Trade currency sent with the login, none when null. */
	public static String tradeCurrency = null;
	/** Download link of the update; "-" means the default one. */
	public static String appUpdateLink = "-";
	public static String versionPrefix = "";
	/** Distribution channel, null when none. */
	public static String channel = null;
	public static boolean restricted = false;
	/** Manual mode: pending orders of a position cannot be modified. */
	public static boolean manualMode = false;
	/** 1: the live server list, otherwise the alternative one. */
	public static int serverMode = 1;

	public static int getServerMode() {
		return serverMode;
	}

	/** Called once from the application's onCreate: the built-in contract list until the server's arrives. */
	public static void init(MobileTraderApplication app) {
		initChartConfig(app);
	}

	/** The contract list from the account service's getContractList answer. */
	public static void applyResult(MobileTraderApplication app, String result) {
		loadContracts(app, result);
	}

	/**
	 * The default category is the first registered contract, so it stays null until some contract
	 * list has loaded.
	 */
	public static String getDefaultCategoryCode(MobileTraderApplication app) {
		return getFirstContract(app);
	}

	/** Host of the chart server; the chart's ports are serverPort and streamPort. */
	public static String chartHost = "chart.example";
}
