/*
 * Turns data changes in the service into broadcast Intents. Each public method maps one kind of
 * change to one action string, and send restricts the Intent to the app's own package. Receivers
 * must register for these exact action strings.
 */
package com.lannevio.android.app.broadcast;

import android.content.Intent;

import com.lannevio.android.app.service.FxMobileTraderService;

/**
 * Tells the rest of the device that the service's data changed, through a broadcast Intent of the
 * app's package (one action per kind of data).
 */
public class Broadcaster {
	public static final String ACTION_ORDERS = "com.lannevio.android.app.ORDERS_UPDATED";
	public static final String ACTION_ACCOUNT = "com.lannevio.android.app.ACCOUNT_UPDATED";
	public static final String ACTION_ORDER_LIST = "com.lannevio.android.app.ORDER_LIST_UPDATED";
	public static final String ACTION_MARKET = "com.lannevio.android.app.MARKET_UPDATED";
	public static final String ACTION_EXECUTED = "com.lannevio.android.app.EXECUTED_UPDATED";

	static void send(FxMobileTraderService service, String action) {
		// setPackage limits delivery to receivers in this package. No extras are attached, so a
		// receiver learns only which kind of data changed.
		service.sendBroadcast(new Intent(action).setPackage(service.getPackageName()));
	}

	public static void broadcast(FxMobileTraderService service) {
		// The plainly named broadcast method sends the orders action, not a general one.
		send(service, ACTION_ORDERS);
	}

	public static void broadcastAccount(FxMobileTraderService service) {
		send(service, ACTION_ACCOUNT);
	}

	public static void broadcastOrders(FxMobileTraderService service) {
		send(service, ACTION_ORDER_LIST);
	}

	public static void onMarketUpdated(FxMobileTraderService service) {
		send(service, ACTION_MARKET);
	}

	public static void onOrderUpdated(FxMobileTraderService service) {
		send(service, ACTION_EXECUTED);
	}

	/** Called before a new login; the broadcasts keep no state between logins, so nothing is left to clear. */
	public static void reset() {
	}
}
