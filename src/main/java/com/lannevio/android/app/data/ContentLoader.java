/*
 * Turns content-server responses into the data store. getType maps a screen's request code to a
 * type, getUrl builds the request, fetch reads the text, and load parses it and replaces the
 * matching AppContext collections. readFields handles the single-record static files instead.
 * parse, fields, key and fill are the shared steps: the root's child elements, one record's named
 * values, the record's map key, and a reflective copy into a model object.
 */
package com.lannevio.android.app.data;

import com.lannevio.android.app.MobileTraderApplication;
import com.lannevio.android.app.util.HttpUtil;
import com.lannevio.android.hungkee.xml.Economicdata;
import com.lannevio.android.hungkee.xml.Hourproduct;
import com.lannevio.android.hungkee.xml.Master;
import com.lannevio.android.hungkee.xml.News;
import com.lannevio.android.hungkee.xml.Newscontent;
import com.lannevio.android.hungkee.xml.Strategy;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Fetches the content pages from the content server (MobileTraderApplication.contentServerUrl,
 * ?type=...) and the static files beside it, and parses their XML into the data store. A document
 * is a root element whose child elements are the records; a record's child elements are its fields
 * (named as the model's fields) and its "id" or "key" attribute is its key.
 */
public class ContentLoader {

	/** The content type a screen's request code asks for, or null for none. */
	public static String getType(int requestCode) {
		// Codes 50 and 53 both request "master"; any code not listed returns null.
		switch (requestCode) {
		case 46:
			return "news";
		case 49:
			return "newscontent";
		case 50:
		case 53:
			return "master";
		case 63:
			return "hourproduct";
		case 40:
			return "economicdata";
		case 48:
			return "strategy";
		}
		return null;
	}

	/** The servlet URL for a type, with the extra query parameters appended. */
	public static String getUrl(String type, HashMap extraParams) {
		// The three base values are appended as they are. Only the extra values are URL-encoded as
		// UTF-8, and their keys are not. For example, type "news" with {page=2} ends in "&page=2".
		// HashMap order decides the order of the extras.
		StringBuilder url = new StringBuilder(MobileTraderApplication.contentServerUrl).append("?type=").append(type)
				.append("&infotype=").append(MobileTraderApplication.defaultInfoType)
				.append("&exchange=").append(MobileTraderApplication.defaultExchange);
		if (extraParams != null) {
			for (Iterator it = extraParams.entrySet().iterator(); it.hasNext();) {
				Map.Entry e = (Map.Entry) it.next();
				url.append('&').append(e.getKey()).append('=')
						.append(URLEncoder.encode(String.valueOf(e.getValue()), StandardCharsets.UTF_8));
			}
		}
		return url.toString();
	}

	/** The document at url as text; null when the request fails. */
	public static String fetch(String url) {
		try {
			// Any failure, including a malformed URL, is printed and turned into null, so callers
			// only need a null check.
			return HttpUtil.readString(new URL(url));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** The fields of the first record of a static file (CompanyInfo.xml, ContactUs.xml); null when it does not parse. */
	public static HashMap<String, String> readFields(String xml) {
		ArrayList<Element> records = parse(xml);
		// Only the first record is read; a null or unparsable document, or a root with no child
		// elements, gives null.
		return records == null || records.isEmpty() ? null : fields(records.get(0));
	}

	/** Parses a document of the given type into the data store; false when it does not parse. */
	public static boolean load(String type, String xml) {
		ArrayList<Element> records = parse(xml);
		// Returns before anything is cleared, so an unparsable response leaves the previous data
		// in place.
		if (records == null) {
			return false;
		}
		AppContext store = AppContext.getInstance();
		// Each branch empties its collections and then refills them from this document, so a
		// response replaces rather than merges.
		if ("news".equals(type)) {
			store.getNewsItems().clear();
			for (int i = 0; i < records.size(); i++) {
				store.getNewsItems().put(key(records.get(i), i), fill(new News(), records.get(i)));
			}
		} else if ("newscontent".equals(type)) {
			// The list keeps document order, while the map is keyed by id; a repeated id leaves
			// both entries in the list but only the later one in the map.
			NewscontentData data = new NewscontentData();
			store.getNewsContentItems().clear();
			for (int i = 0; i < records.size(); i++) {
				Newscontent item = fill(new Newscontent(), records.get(i));
				data.getNewsContentList().add(item);
				store.getNewsContentItems().put(key(records.get(i), i), item);
			}
			store.setNewsContentData(data);
		} else if ("master".equals(type)) {
			MasterData data = new MasterData();
			store.getMasterItems().clear();
			// Masters are grouped by masternameEN plus "|" plus email, so the first article of a
			// group appears twice. For example, records A1 and A2 of one master and B1 of another
			// give [A1, A1, A2] and [B1, B1].
			HashMap<String, ArrayList> byMaster = new HashMap<String, ArrayList>();
			for (int i = 0; i < records.size(); i++) {
				Master item = fill(new Master(), records.get(i));
				data.getMasterList().add(item);
				// One list per master, in order of appearance: the master (its first article) at 0,
				// then every article of it.
				ArrayList list = byMaster.get(item.getMasternameEN() + "|" + item.getEmail());
				if (list == null) {
					list = new ArrayList();
					list.add(item);
					byMaster.put(item.getMasternameEN() + "|" + item.getEmail(), list);
					store.getMasterItems().add(list);
				}
				list.add(item);
			}
			store.setMasterData(data);
		} else if ("hourproduct".equals(type)) {
			HourproductData data = new HourproductData();
			store.getHourProductItems().clear();
			for (int i = 0; i < records.size(); i++) {
				Hourproduct item = fill(new Hourproduct(), records.get(i));
				data.getHourProductList().add(item);
				store.getHourProductItems().put(key(records.get(i), i), item);
			}
			store.setHourProductData(data);
		} else if ("economicdata".equals(type)) {
			store.getEconomicDataMap().clear();
			for (int i = 0; i < records.size(); i++) {
				store.getEconomicDataMap().put(key(records.get(i), i), fill(new Economicdata(), records.get(i)));
			}
		} else if ("strategy".equals(type)) {
			store.getStrategyMap().clear();
			store.getStrategyItems().clear();
			for (int i = 0; i < records.size(); i++) {
				Strategy item = fill(new Strategy(), records.get(i));
				// DOM getAttribute returns an empty string when the attribute is missing, so
				// hasAttribute decides; a strategy without a key gets its position as text, such
				// as "2".
				item.key = records.get(i).hasAttribute("key") ? records.get(i).getAttribute("key") : String.valueOf(i);
				store.getStrategyMap().put(item.key, item);
				store.getStrategyItems().put(i, item);
			}
		} else {
			// An unknown type reaches here after parsing and before any clearing, so the store is
			// untouched.
			return false;
		}
		return true;
	}

	static ArrayList<Element> parse(String xml) {
		// Null input, such as a failed fetch, gives null without invoking the parser.
		if (xml == null) {
			return null;
		}
		try {
			// The text is handed to the parser as UTF-8 bytes.
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
			ArrayList<Element> records = new ArrayList<Element>();
			for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
				// Only elements count, so the whitespace and text between records are skipped.
				if (n instanceof Element) {
					records.add((Element) n);
				}
			}
			return records;
		} catch (Exception e) {
			e.printStackTrace();
			// Any parser error is printed and reported as null, the same result as null input.
			return null;
		}
	}

	static HashMap<String, String> fields(Element record) {
		// Attributes are not read. A repeated element name keeps its last value, and
		// getTextContent joins the text of any nested elements.
		HashMap<String, String> fields = new HashMap<String, String>();
		for (Node n = record.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				fields.put(n.getNodeName(), n.getTextContent());
			}
		}
		return fields;
	}

	/** The record's "id" attribute, or its position when it has none. */
	static Integer key(Element record, int position) {
		String id = record.getAttribute("id");
		// A missing id gives the empty string and so the position. A present id is trimmed, so " 7
		// " becomes 7. An id that is not an integer after trimming throws NumberFormatException
		// out of load.
		return id.length() > 0 ? Integer.valueOf(id.trim()) : Integer.valueOf(position);
	}

	/** Sets each public String field of item named as a field of the record. */
	static <T> T fill(T item, Element record) {
		for (Map.Entry<String, String> e : fields(record).entrySet()) {
			try {
				// getField finds only public fields, inherited ones included. A public field of a
				// type that cannot take a String makes set throw IllegalArgumentException, which
				// is not caught here.
				item.getClass().getField(e.getKey()).set(item, e.getValue());
			} catch (NoSuchFieldException ignored) {
				// a field the model does not keep
			} catch (IllegalAccessException ex) {
				ex.printStackTrace();
			}
		}
		return item;
	}
}
