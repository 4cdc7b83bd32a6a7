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
import com.lannevio.android.app.service.processor.AccountInfoRefreshProcessor;
import com.lannevio.android.app.service.processor.AccountRefreshProcessor;
import com.lannevio.android.app.service.processor.MessageProcessor;
import com.lannevio.android.app.service.processor.MoveToLoginProcessor;
import com.lannevio.android.app.service.processor.ResumeProcessor;
import com.lannevio.android.app.service.processor.ServiceRegisterProcessor;
import com.lannevio.android.app.service.processor.ServiceUnregisterProcessor;

import java.util.ArrayList;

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

	public MobileTraderApplication app;
	public Context context;
	public Resources resources;
	public Handler handler;
	public Messenger messenger;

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
		processors.put(MSG_REGISTER_CLIENT, new ServiceRegisterProcessor());
		processors.put(MSG_UNREGISTER_CLIENT, new ServiceUnregisterProcessor());
		processors.put(40, new ResumeProcessor());
		processors.put(42, new AccountInfoRefreshProcessor());
		processors.put(44, new MoveToLoginProcessor());
		processors.put(45, new AccountRefreshProcessor());
	}

	@Override
	public IBinder onBind(Intent intent) {
		return messenger.getBinder();
	}

	void dispatch(Message msg) {
		MessageProcessor processor = processors.get(msg.what);
		if (processor == null) {
			Log.w(TAG, "No processor for UI code " + msg.what);
			return;
		}
		processor.process(msg, this);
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

	public void notifyClients(int what, Bundle data) {
		sendMessageToUI(what, data);
	}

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
