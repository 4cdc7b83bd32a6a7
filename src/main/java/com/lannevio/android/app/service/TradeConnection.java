/*
 * Wraps one app.net ClientConnection for the service. open connects and blocks on a latch until
 * onConnect or onError fires. Inbound bytes split by LineDecoder are parsed into MessageMaps and
 * posted to the service's handler, while outbound lines go out at once through send or are held by
 * load until commit. An error after the line was up is posted once to connectionLost.
 */
package com.lannevio.android.app.service;

import android.util.Log;

import com.lannevio.android.app.util.MessageMap;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.net.ClientConnection;
import app.net.Connection;
import app.net.ConnectionListener;
import app.net.LineDecoder;
import app.net.SocketClient;

/**
 * The service's line to the trading server over app.net: one MessageMap line per message each
 * way. Inbound lines are parsed and handed to the service; the end of the line is reported once.
 */
public class TradeConnection implements ConnectionListener {
	private static final String TAG = "TradeConnection";
	static final long CONNECT_TIMEOUT_MS = 10000;

	final FxMobileTraderService service;
	private ClientConnection connection;
	/**
	 * Counted down once by onConnect or onError, whichever comes first, which releases the wait in
	 * open.
	 */
	private final CountDownLatch connected = new CountDownLatch(1);
	private volatile boolean open = false;
	/**
	 * Written by onError on the connection's thread and read by open after the latch releases.
	 */
	private volatile Exception failure;
	/** Lines kept by load until commit sends them. */
	private final ArrayList<String> pending = new ArrayList<String>();

	TradeConnection(FxMobileTraderService service) {
		this.service = service;
	}

	/** Connects to host:port and waits until the connection is up; throws when it cannot be. */
	void open(SocketClient client, String host, int port) throws IOException, InterruptedException {
		// The decoder and listener are set before the wait, so the connect outcome and the first
		// lines reach this object.
		connection = client.connect(host, port);
		connection.setDecoder(new LineDecoder());
		connection.setListener(this);
		// Fails on timeout and also on an error before connect, since onError releases the latch
		// while open stays false.
		if (!connected.await(CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS) || !open) {
			connection.close();
			// The IOException from onError is rethrown as it is; any other failure, or none on
			// timeout, is wrapped.
			throw failure instanceof IOException ? (IOException) failure
					: new IOException("Cannot connect to " + host + ":" + port, failure);
		}
	}

	public boolean isOpen() {
		return open;
	}

	/** Queues one line for the server; throws when the connection is closed. */
	public void send(String line) {
		// Fails when the line is closed or when write returns false.
		if (!open || !connection.write(line.getBytes(StandardCharsets.UTF_8), null)) {
			throw new IllegalStateException("Not connected");
		}
	}

	/** Sends at once, ahead of any line kept by load. */
	public void sendImmediately(String line) {
		// Lines held by load stay held and go out only when commit runs.
		send(line);
	}

	/** Keeps a line to be sent by commit. */
	public synchronized void load(String line) {
		pending.add(line);
	}

	/** Sends the lines kept by load, in order. */
	public synchronized void commit() {
		for (String line : pending) {
			send(line);
		}
		pending.clear();
	}

	/** Closes at once; pending lines are dropped. */
	public void close() {
		open = false;
		if (connection != null) {
			connection.close();
		}
	}

	/** Closes once the lines queued so far are sent. */
	public void disconnect() {
		open = false;
		if (connection != null) {
			connection.closeAfterWrite();
		}
	}

	@Override
	public void onConnect(Connection session) {
		open = true;
		connected.countDown();
	}

	@Override
	public void onError(Connection session, Exception ex) {
		// A zero count means the connect had already completed, so only a line that was up is
		// reported as lost. An error during connect reaches the caller through open's exception
		// instead.
		boolean wasUp = connected.getCount() == 0;
		failure = ex;
		open = false;
		connected.countDown();
		if (wasUp) {
			// Posted so that connectionLost runs on the service thread with the rest of the
			// service's state.
			service.handler.post(() -> service.connectionLost(this));
		}
	}

	@Override
	public void onData(Connection session, byte[] data) {
		// An unreadable line is logged as UTF-8 text and skipped, and the lines after it are still
		// handled.
		final MessageMap message = MessageMap.parse(data);
		if (message == null) {
			Log.w(TAG, "Unreadable line: " + new String(data, StandardCharsets.UTF_8));
			return;
		}
		// Handed to the service thread, so receive and the handlers never run on the connection's
		// thread.
		service.handler.post(() -> service.receive(message));
	}

	@Override
	public void onSent(Connection session, Object msg) {
	}
}
