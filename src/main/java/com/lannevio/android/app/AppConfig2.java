package com.lannevio.android.app;

import android.graphics.Color;

import com.lannevio.android.app.quote.QuoteBook;
import com.lannevio.android.app.util.FormatUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Global static settings and contract-loading helpers.
 */
public class AppConfig2 {
	/**
	 * digits has only five entries, "0" to "4", unlike digitChars.
	 */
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
	/**
	 * Labels for the language choices, in the order their indexes are used.
	 */
	public static final String[] languages = new String[] { "English", "\u7e41\u9ad4", "\u7b80\u4f53" };
	public static final Class classJ = null;
	public static final Class classK = null;
	public static String valueL = null;
	public static String adFileName = "Advertisement.xml";
	public static String companyInfoFileName = "CompanyInfo.xml";
	public static String contactFileName = "ContactUs.xml";
	public static int upColor = Color.rgb(0, 255, 0);
	public static int downColor = Color.rgb(255, 0, 0);
	public static String emptyText = "";
	/**
	 * A final array; its elements can still be changed.
	 */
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
	/**
	 * Compared with DefaultCancel in DealConfirmYesListener to pick how the TIF is read.
	 */
	public static final ExpiryPolicy defaultExpiry = ExpiryPolicy.DefaultDaily;
	
	static{
		platformMode = PlatformMode.ALL;

	}
	
	public static int getVersion() {
		return 1;
	}

	/**
	 * Parses the contract list. Entries without a contract are skipped. Existing contracts are
	 * cleared only if at least one valid entry was found.
	 */
	public static void loadContracts(MobileTraderApplication app, String contactInfo) {
		try {
			org.b.a_2 contracts = new org.b.a_2(contactInfo);
			ArrayList list = new ArrayList();
			for (int i = 0; i < contracts.a(); i++) {
				org.b.c_2 obj = contracts.b(i);
				// Each key becomes null when the e check reports it.
				String contract = obj.e("contract") ? null : obj.d("contract");
				String chart = obj.e("chart") ? null : obj.d("chart");
				String bc = obj.e("curr1") ? null : obj.d("curr1");
				String qc = obj.e("curr2") ? null : obj.d("curr2");
				if (contract != null) {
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
					// A chart mapping is added only when a chart value is present; currencies need
					// both curr1 and curr2.
					if ((strings[0] != null) && (strings[1] != null)) {
						app.dataManager.addChartContract(strings[0]);
						FormatUtils.getChartMap().put(strings[0], strings[1]);
					}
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
	 * Returns the first quote's symbol, or null when no quotes are loaded.
	 */
	public static String getFirstContract(MobileTraderApplication app) {
		QuoteBook qb = null;
		if (app.dataManager.getQuotes().size() > 0) {
			qb = (QuoteBook) app.dataManager.getQuotes().get(0);
			return qb.symbol;
		} else {
			return null;
		}
	}

}
