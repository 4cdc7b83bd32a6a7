/*
 * Runs as the bound Android service that routes UI codes and trading-server messages on one
 * handler thread. A screen's Message reaches IncomingHandler, and dispatch looks up its processor
 * in a SparseArray built in onCreate. Server lines come through TradeConnection, are posted to the
 * same handler, and go to the ServiceTask registered for their type. connect opens the line over
 * one shared SocketClient with its own poll thread. reconnect replays the last login request, and
 * the closing, loggedOutByUser and tradeDateReceived flags decide whether a dropped line counts as
 * a lost connection. Every reply fans out to the registered client Messengers.
 */
package com.lannevio.android.app.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseArray;

import com.lannevio.android.app.MobileTraderApplication;
import com.lannevio.android.app.quote.Notification;
import com.lannevio.android.app.service.handler.AccountTask;
import com.lannevio.android.app.service.handler.HighLowTask;
import com.lannevio.android.app.service.handler.LoginHandler;
import com.lannevio.android.app.service.handler.MarketHandler;
import com.lannevio.android.app.service.handler.MessageTask;
import com.lannevio.android.app.service.handler.PriceLevelTask;
import com.lannevio.android.app.service.handler.ServiceTask;
import com.lannevio.android.app.service.handler.TradeDateHandler;
import com.lannevio.android.app.service.handler.AlertHandler;
import com.lannevio.android.app.service.handler.OpenPositionTask;
import com.lannevio.android.app.service.handler.OrderHandler;
import com.lannevio.android.app.service.handler.OrderListTask;
import com.lannevio.android.app.service.handler.OrderStatusHandler;
import com.lannevio.android.app.service.handler.OrderTask;
import com.lannevio.android.app.service.handler.PositionHandler;
import com.lannevio.android.app.service.handler.WithdrawalBankTask;
import com.lannevio.android.app.service.handler.WithdrawalListTask;
import com.lannevio.android.app.service.processor.CancelOrderProcessor;
import com.lannevio.android.app.service.processor.AccountInfoProcessor;
import com.lannevio.android.app.service.processor.AccountInfoRefreshProcessor;
import com.lannevio.android.app.service.processor.AccountRefreshProcessor;
import com.lannevio.android.app.service.processor.ConnectionRefreshProcessor;
import com.lannevio.android.app.service.processor.LoginProcessor;
import com.lannevio.android.app.service.processor.LogoutProcessor;
import com.lannevio.android.app.service.processor.LogoutProcessor2;
import com.lannevio.android.app.service.processor.ReconnectProcessor;
import com.lannevio.android.app.service.processor.ReconnectProcessor2;
import com.lannevio.android.app.service.processor.RelogProcessor;
import com.lannevio.android.app.service.processor.ReportErrorProcessor;
import com.lannevio.android.app.service.processor.ServiceCloseProcessor;
import com.lannevio.android.app.service.processor.SessionCheckProcessor;
import com.lannevio.android.app.service.processor.MessageProcessor;
import com.lannevio.android.app.service.processor.MoveToLoginProcessor;
import com.lannevio.android.app.service.processor.ResumeProcessor;
import com.lannevio.android.app.service.processor.ServiceRegisterProcessor;
import com.lannevio.android.app.service.processor.ServiceUnregisterProcessor;
import com.lannevio.android.app.service.processor.MoveToDashboardProcessor;
import com.lannevio.android.app.service.processor.MoveToPriceProcessor;
import com.lannevio.android.app.service.processor.MoveToPriceEntryProcessor;
import com.lannevio.android.app.service.processor.SetContractProcessor;
import com.lannevio.android.app.service.processor.ChartRefreshProcessor;
import com.lannevio.android.app.service.processor.MoveToOrderTicketProcessor;
import com.lannevio.android.app.service.processor.SelectOrderProcessor;
import com.lannevio.android.app.service.processor.MoveToPriceProcessor2;
import com.lannevio.android.app.service.processor.MoveToOrderConfirmProcessor;
import com.lannevio.android.app.service.processor.SelectPositionProcessor;
import com.lannevio.android.app.service.processor.PlaceOrderProcessor;
import com.lannevio.android.app.service.processor.MoveToAlertProcessor;
import com.lannevio.android.app.service.processor.ModifyOrderProcessor;
import com.lannevio.android.app.service.processor.FundTransferProcessor;
import com.lannevio.android.app.service.processor.MoveToOrderListProcessor;
import com.lannevio.android.app.service.processor.HistoryQueryProcessor;
import com.lannevio.android.app.service.processor.MoveToChartProcessor2;
import com.lannevio.android.app.service.processor.StatementQueryProcessor;
import com.lannevio.android.app.service.processor.MoveToOpenPositionSummaryProcessor;
import com.lannevio.android.app.service.processor.QuoteRefreshProcessor;
import com.lannevio.android.app.service.processor.HistoryRequestProcessor;
import com.lannevio.android.app.service.processor.MoveToQuoteProcessor;
import com.lannevio.android.app.service.processor.MoveToTradeConfirmProcessor;
import com.lannevio.android.app.service.processor.MoveToFundsProcessor;
import com.lannevio.android.app.service.processor.MarginRefreshProcessor;
import com.lannevio.android.app.service.processor.MoveToAccountProcessor;
import com.lannevio.android.app.service.processor.StatusProcessor;
import com.lannevio.android.app.service.processor.MoveToChartProcessor;
import com.lannevio.android.app.service.processor.MoveToStatementProcessor;
import com.lannevio.android.app.service.processor.MoveToNewsProcessor;
import com.lannevio.android.app.service.processor.NotifyProcessor;
import com.lannevio.android.app.service.processor.DismissDialogProcessor;
import com.lannevio.android.app.service.processor.RemoveOrderProcessor;
import com.lannevio.android.app.service.processor.MoveToHistoryProcessor;
import com.lannevio.android.app.service.processor.ResetFilterProcessor;
import com.lannevio.android.app.service.processor.SelectAlertProcessor;
import com.lannevio.android.app.service.processor.MoveToWatchlistProcessor;
import com.lannevio.android.app.service.processor.RemoveStopProcessor;
import com.lannevio.android.app.service.processor.OrderCancelProcessor;
import com.lannevio.android.app.service.processor.MoveToTradeHistoryProcessor;
import com.lannevio.android.app.service.processor.PositionResetProcessor;
import com.lannevio.android.app.service.processor.RefreshProcessor;
import com.lannevio.android.app.service.processor.MoveToSummaryProcessor;
import com.lannevio.android.app.service.processor.SelectWatchlistProcessor;
import com.lannevio.android.app.service.processor.RemoveAlertProcessor;
import com.lannevio.android.app.service.processor.HistoryRefreshProcessor;
import com.lannevio.android.app.service.processor.PositionListRefreshProcessor;
import com.lannevio.android.app.service.processor.AccountRefreshProcessor2;
import com.lannevio.android.app.service.processor.MoveToSettingsProcessor;

import com.lannevio.android.app.util.MessageMap;
import com.lannevio.android.app.util.MessageDispatcher;

import java.util.ArrayList;
import java.util.HashMap;

import app.net.SocketClient;

/**
 * The app's bound service: the navigation hub between the screens and the trading server. Screens
 * send UI codes to its Messenger; each code has a processor in the dispatch table, and replies
 * go to every registered client Messenger.
 */
public class FxMobileTraderService extends Service {
	private static final String TAG = FxMobileTraderService.class.getSimpleName();
	/** UI codes for the client registration. */
	public static final int MSG_REGISTER_CLIENT = 1;
	public static final int MSG_UNREGISTER_CLIENT = 2;
	/** UI codes of the trading connection. */
	public static final int MSG_LOGOUT = 3;
	public static final int MSG_LOGIN = 8;
	public static final int MSG_CONNECTION_LOST = 9;
	public static final int MSG_CLOSE = 11;
	public static final int MSG_RECONNECT = 12;
	public static final int MSG_REFRESH_CONNECTION = 13;
	public static final int MSG_ACCOUNT_INFO = 18;
	public static final int MSG_REPORT_ERROR = 71;
	/** Codes to the clients: busy shown / hidden, screen data reloaded. */
	public static final int UI_BUSY = 20;
	public static final int UI_IDLE = 21;
	public static final int UI_RELOAD = 53;
	/** Server message types (MessageMap.getType()); requests answered in kind keep their type. */
	public static final String TYPE_LOGIN = "1|1";
	public static final String TYPE_TRADE_DATE = "1|5";
	public static final String TYPE_ACCOUNT = "2|51";
	public static final String TYPE_MESSAGE = "9|1";
	public static final String TYPE_QUOTES = "7|4";
	public static final String TYPE_HIGH_LOW = "7|5";
	public static final String TYPE_PRICE_LEVEL = "7|6";
	/** Answers by pid to a new / modified order (4,1) and to a cancel (2,73). */
	public static final String TYPE_ORDER_STATUS = "4|1";
	public static final String TYPE_CANCEL_STATUS = "2|73";
	/** Answers to the bank info request (2,22) and to a fund transfer (2,47). */
	public static final String TYPE_BANK_INFO = "2|22";
	public static final String TYPE_TRANSFER = "2|47";
	/** Lists: working orders, open positions, executed and cancelled orders, liquidation history, cash movements. */
	public static final String TYPE_WORKING_ORDERS = "5|1";
	public static final String TYPE_OPEN_POSITIONS = "5|2";
	public static final String TYPE_EXECUTED_ORDERS = "5|3";
	public static final String TYPE_CANCELLED_ORDERS = "5|4";
	public static final String TYPE_LIQUIDATION_HISTORY = "5|5";
	public static final String TYPE_CASH_MOVEMENTS = "5|6";

	/**
	 * Set in onCreate. context is the service itself, and handler is an IncomingHandler on the
	 * thread that created the service; dispatch, receive and connectionLost all run on that
	 * thread.
	 */
	public MobileTraderApplication app;
	public Context context;
	public Resources resources;
	public Handler handler;
	/**
	 * Wraps handler; onBind gives its binder to every client, so all screens send to the same
	 * queue.
	 */
	public Messenger messenger;
	/** The application object under the names the processors and handlers use. */
	public MobileTraderApplication session;
	public MobileTraderApplication state;
	/** The line to the trading server; dataStore is the same line (load, then commit). */
	public TradeConnection connection;
	public TradeConnection dataStore;
	/**
	 * Volatile because it is set on the service thread and read through connectionLost; onDestroy
	 * and a rejected login set it, and connect clears it.
	 */
	public volatile boolean closing = false;
	/**
	 * Set by reconnect before the saved login is dispatched again; it is not cleared anywhere in
	 * this class.
	 */
	public boolean relogPending = false;
	/**
	 * This flag and tradeDateReceived are reset by each successful connect, and while either is
	 * true a dropped line is not handled as a lost connection.
	 */
	public boolean loggedOutByUser = false;
	public boolean tradeDateReceived = false;
	/** The login request last processed, kept for reconnect. */
	Bundle lastLogin;
	/**
	 * Created lazily by the first connect and shared by every later line; it is cleared only when
	 * its poll loop fails, so the next connect starts a new one.
	 */
	private SocketClient socketClient;
	/** Server message type -> handler. */
	final HashMap<String, ServiceTask> handlers = new HashMap<String, ServiceTask>();

	/**
	 * Kept in registration order; addClient does not check for duplicates, so callers use
	 * hasClient first.
	 */
	final ArrayList<Messenger> clients = new ArrayList<Messenger>();
	/** UI code -> processor. */
	final SparseArray<MessageProcessor> processors = new SparseArray<MessageProcessor>();

	@Override
	public void onCreate() {
		super.onCreate();
		app = (MobileTraderApplication) getApplication();
		context = this;
		resources = getResources();
		handler = new IncomingHandler(this);
		messenger = new Messenger(handler);
		// Registration goes in first, so a screen's first Message, registering itself, has a
		// processor.
		processors.put(MSG_REGISTER_CLIENT, new ServiceRegisterProcessor());
		processors.put(MSG_UNREGISTER_CLIENT, new ServiceUnregisterProcessor());
		processors.put(40, new ResumeProcessor());
		processors.put(42, new AccountInfoRefreshProcessor());
		processors.put(44, new MoveToLoginProcessor());
		processors.put(45, new AccountRefreshProcessor());
		// Both names refer to the same application object as app.
		session = app;
		state = app;
		processors.put(MSG_LOGOUT, new LogoutProcessor2());
		processors.put(MSG_LOGIN, new LoginProcessor());
		processors.put(MSG_CONNECTION_LOST, new LogoutProcessor());
		processors.put(MSG_CLOSE, new ServiceCloseProcessor());
		processors.put(MSG_RECONNECT, new ReconnectProcessor());
		processors.put(MSG_REFRESH_CONNECTION, new ConnectionRefreshProcessor());
		processors.put(MSG_ACCOUNT_INFO, new AccountInfoProcessor());
		processors.put(24, new ReconnectProcessor2());
		processors.put(63, new SessionCheckProcessor());
		// Codes 65 and 67 get separate RelogProcessor instances, just as 44 and 73 both get a
		// MoveToLoginProcessor.
		processors.put(65, new RelogProcessor());
		processors.put(67, new RelogProcessor());
		processors.put(MSG_REPORT_ERROR, new ReportErrorProcessor());
		// Pages and screen relays: the dashboard page codes, then one code per relay.
		processors.put(4, new MoveToDashboardProcessor());
		processors.put(5, new MoveToPriceProcessor());
		processors.put(6, new MoveToPriceEntryProcessor());
		processors.put(7, new SetContractProcessor());
		processors.put(10, new ChartRefreshProcessor());
		processors.put(14, new MoveToOrderTicketProcessor());
		processors.put(15, new SelectOrderProcessor());
		processors.put(16, new MoveToPriceProcessor2());
		processors.put(17, new MoveToOrderConfirmProcessor());
		processors.put(20, new SelectPositionProcessor());
		// The value of this constant comes from MessageDispatcher; if it equals another code put
		// here, the later put replaces the earlier processor.
		processors.put(MessageDispatcher.MSG_PLACE_ORDER, new PlaceOrderProcessor());
		processors.put(22, new MoveToAlertProcessor());
		processors.put(23, new ModifyOrderProcessor());
		processors.put(MessageDispatcher.MSG_CASH_MOVEMENT, new FundTransferProcessor());
		processors.put(26, new MoveToOrderListProcessor());
		// The history screens all send 27 for a date range: executed and cancelled orders (2,10),
		// liquidation history (2,11) and cash movements (2,32) are asked for together.
		final MessageProcessor orderHistory = new HistoryQueryProcessor();
		final MessageProcessor liquidationHistory = new StatementQueryProcessor();
		final MessageProcessor cashHistory = new HistoryRequestProcessor();
		// The non-short-circuit & runs all three processors even when one returns false, and the
		// result is true only when all three are true.
		processors.put(MessageDispatcher.MSG_DATE_RANGE, (msg, service) -> orderHistory.process(msg, service)
				& liquidationHistory.process(msg, service) & cashHistory.process(msg, service));
		processors.put(19, new CancelOrderProcessor());
		processors.put(28, new MoveToChartProcessor2());
		// Codes 29 and 32 reach single history queries on their own, using new instances of two of
		// the three processor classes in the date-range combination.
		processors.put(29, new StatementQueryProcessor());
		processors.put(30, new MoveToOpenPositionSummaryProcessor());
		processors.put(31, new QuoteRefreshProcessor());
		processors.put(32, new HistoryRequestProcessor());
		processors.put(33, new MoveToQuoteProcessor());
		processors.put(34, new MoveToTradeConfirmProcessor());
		processors.put(35, new MoveToFundsProcessor());
		processors.put(36, new MarginRefreshProcessor());
		processors.put(37, new MoveToAccountProcessor());
		processors.put(38, new StatusProcessor());
		processors.put(39, new MoveToChartProcessor());
		processors.put(41, new MoveToStatementProcessor());
		processors.put(43, new MoveToNewsProcessor());
		processors.put(46, new NotifyProcessor());
		processors.put(47, new DismissDialogProcessor());
		processors.put(48, new RemoveOrderProcessor());
		processors.put(49, new MoveToHistoryProcessor());
		processors.put(50, new ResetFilterProcessor());
		processors.put(51, new SelectAlertProcessor());
		processors.put(52, new MoveToWatchlistProcessor());
		processors.put(53, new RemoveStopProcessor());
		processors.put(54, new OrderCancelProcessor());
		processors.put(55, new MoveToTradeHistoryProcessor());
		processors.put(56, new PositionResetProcessor());
		processors.put(57, new RefreshProcessor());
		processors.put(58, new MoveToSummaryProcessor());
		processors.put(59, new SelectWatchlistProcessor());
		processors.put(60, new RemoveAlertProcessor());
		processors.put(61, new HistoryRefreshProcessor());
		processors.put(62, new PositionListRefreshProcessor());
		processors.put(64, new AccountRefreshProcessor2());
		processors.put(66, new MoveToSettingsProcessor());
		processors.put(73, new MoveToLoginProcessor());
		// Types are matched as exact strings against MessageMap.getType(), so "4|1" and "4 | 1"
		// are different keys.
		handlers.put(TYPE_LOGIN, new LoginHandler(this));
		handlers.put(TYPE_TRADE_DATE, new TradeDateHandler(this));
		handlers.put(TYPE_ACCOUNT, new AccountTask(this));
		handlers.put(TYPE_MESSAGE, new MessageTask(this));
		handlers.put(TYPE_QUOTES, new MarketHandler(this));
		handlers.put(TYPE_HIGH_LOW, new HighLowTask(this));
		handlers.put(TYPE_PRICE_LEVEL, new PriceLevelTask(this));
		// The order answer and the cancel answer each get their own OrderStatusHandler, so the
		// response one keeps is not overwritten by the other.
		handlers.put(TYPE_ORDER_STATUS, new OrderStatusHandler(this));
		handlers.put(TYPE_CANCEL_STATUS, new OrderStatusHandler(this));
		handlers.put(TYPE_BANK_INFO, new WithdrawalBankTask(this));
		handlers.put(TYPE_TRANSFER, new AlertHandler(this));
		handlers.put(TYPE_WORKING_ORDERS, new OrderTask(this));
		handlers.put(TYPE_OPEN_POSITIONS, new OpenPositionTask(this));
		handlers.put(TYPE_EXECUTED_ORDERS, new OrderHandler(this));
		handlers.put(TYPE_CANCELLED_ORDERS, new OrderListTask(this));
		handlers.put(TYPE_LIQUIDATION_HISTORY, new PositionHandler(this));
		handlers.put(TYPE_CASH_MOVEMENTS, new WithdrawalListTask(this));
	}

	@Override
	public void onDestroy() {
		// closing is set before the line closes, so the connectionLost the close triggers does not
		// dispatch a logout.
		closing = true;
		if (connection != null) {
			connection.close();
		}
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return messenger.getBinder();
	}

	/**
	 * A code with no processor is logged and dropped. The login bundle is copied before the
	 * processor runs, so reconnect can replay it later.
	 */
	void dispatch(Message msg) {
		MessageProcessor processor = processors.get(msg.what);
		if (processor == null) {
			Log.w(TAG, "No processor for UI code " + msg.what);
			return;
		}
		if (msg.what == MSG_LOGIN) {
			lastLogin = new Bundle(msg.getData());
		}
		processor.process(msg, this);
	}

	/**
	 * Opens the line to host:port (closing any earlier one) and waits until it is up; the quote
	 * list that follows a login is a full load.
	 */
	public void connect(String host, int port) throws Exception {
		if (connection != null) {
			TradeConnection old = connection;
			connection = null;
			old.close();
		}
		if (socketClient == null) {
			final SocketClient client = new SocketClient();
			socketClient = client;
			// Polls forever on a daemon thread. When poll throws, the reset is posted to the
			// service thread and applied only if socketClient still holds this client, so a newer
			// client is never cleared.
			Thread loop = new Thread(new Runnable() {
				public void run() {
					try {
						while (true) {
							client.poll();
						}
					} catch (Exception e) {
						Log.e(TAG, "Connection loop stopped", e);
						handler.post(() -> {
							if (socketClient == client) {
								socketClient = null;
							}
						});
					}
				}
			}, "trade-connection");
			loop.setDaemon(true);
			loop.start();
		}
		TradeConnection line = new TradeConnection(this);
		// Blocks the calling thread for up to TradeConnection.CONNECT_TIMEOUT_MS.
		line.open(socketClient, host, port);
		connection = line;
		dataStore = line;
		// The session flags and the load state are reset only after the line is up.
		closing = false;
		loggedOutByUser = false;
		tradeDateReceived = false;
		state.loading = true;
		state.fullQuotes = false;
	}

	/** Logs in again with the last login request. */
	public void reconnect() {
		// With no login made yet, the clients get code 2, the code LoginHandler also uses to
		// return to the login screen.
		if (lastLogin == null) {
			sendMessageToUI(2, null);
			return;
		}
		relogPending = true;
		Message msg = Message.obtain(null, MSG_LOGIN);
		// A second copy is handed over, so the saved request stays the same for the next replay.
		msg.setData(new Bundle(lastLogin));
		// Runs the login processor synchronously on the calling thread.
		dispatch(msg);
	}

	/** Reconnects when the line is down; an open line is kept. */
	public void refreshConnection() {
		// A null line means none has been opened yet or the last one was replaced, and either case
		// leads to a reconnect.
		if (connection == null || !connection.isOpen()) {
			reconnect();
		}
	}

	/** One inbound message, on the service thread: the handler of its type handles it. */
	void receive(MessageMap message) {
		// Types with no handler are logged and dropped. The shared task gets the message and then
		// runs it, so the response it holds is the latest message of that type.
		ServiceTask task = handlers.get(message.getType());
		if (task == null) {
			Log.w(TAG, "No handler for server message " + message.getType());
			return;
		}
		task.setResponse(message);
		task.run();
	}

	/**
	 * The line ended: not logged in any more. Unless the service, the user or a trade-date
	 * rollover closed it, the drop is handled as a logout that moves to the next server and tells
	 * the clients (31).
	 */
	void connectionLost(TradeConnection line) {
		// Drops that come from an earlier, already replaced line are ignored.
		if (line != connection) {
			return;
		}
		// The filter is turned off on every drop of the current line, including ones the service
		// or the user caused.
		app.filterEnabled = false;
		if (closing || loggedOutByUser || tradeDateReceived) {
			return;
		}
		dispatch(Message.obtain(null, MSG_CONNECTION_LOST));
	}

	/**
	 * Code 20 to every client.
	 */
	public void showBusy() {
		sendMessageToUI(UI_BUSY, null);
	}

	/**
	 * Code 21 to every client.
	 */
	public void hideBusy() {
		sendMessageToUI(UI_IDLE, null);
	}

	/**
	 * Code 53 to every client.
	 */
	public void refreshUi() {
		sendMessageToUI(UI_RELOAD, null);
	}

	/** Keeps a pending order notification until the server answers its pid. */
	public void addNotification(Notification notification) {
		app.dataManager.addNotification(notification);
	}

	/** Stores the answered notification and tells the clients. */
	public void updateNotification(Notification notification) {
		// Stores the notification the same way addNotification does, then sends code 0 with no
		// data so the screens reload.
		app.dataManager.addNotification(notification);
		sendMessageToUI(0, null);
	}

	public boolean hasClient(Messenger client) {
		return clients.contains(client);
	}

	public void addClient(Messenger client) {
		clients.add(client);
	}

	public void removeClient(Messenger client) {
		clients.remove(client);
	}

	/** Sends code what with data to every registered client; a client that is gone is dropped. */
	public void sendMessageToUI(int what, Bundle data) {
		// Walks backwards so that removing a dead client does not shift the ones not yet visited.
		// With three clients and the one at index 1 gone, the order is 2, then 1 (removed), then
		// 0. Each client gets its own Message and its own copy of the bundle.
		for (int i = clients.size() - 1; i >= 0; i--) {
			Message msg = Message.obtain(null, what);
			if (data != null) {
				msg.setData(new Bundle(data));
			}
			try {
				clients.get(i).send(msg);
			} catch (RemoteException e) {
				clients.remove(i);
			}
		}
	}

	/**
	 * This method and the three after it are other names for sendMessageToUI and behave the same
	 * way.
	 */
	public void notifyClients(int what, Bundle data) {
		sendMessageToUI(what, data);
	}

	public void sendMessage(int what, Bundle data) {
		sendMessageToUI(what, data);
	}

	public void notifyListeners(int what, Bundle data) {
		sendMessageToUI(what, data);
	}

	public void sendUpdate(int what, Bundle data) {
		sendMessageToUI(what, data);
	}

	/**
	 * Static, so the only reference it holds is the service passed in. Each incoming Message goes
	 * to dispatch on the handler's thread.
	 */
	static class IncomingHandler extends Handler {
		final FxMobileTraderService service;

		IncomingHandler(FxMobileTraderService service) {
			this.service = service;
		}

		@Override
		public void handleMessage(Message msg) {
			service.dispatch(msg);
		}
	}
}
