/*
 * Background thread that waits a given number of seconds and then sends a string over the service
 * connection. An interrupt during the wait skips the send and is logged under the owning sink's
 * tag.
 */
package com.lannevio.android.app.service.processor;

import android.util.Log;

import com.lannevio.android.app.service.FxMobileTraderService;

class DelayedSendThread2 extends Thread
{
	final ConnectionSink owner;
	FxMobileTraderService service;
	String message;
	int delay;
	
	public DelayedSendThread2(ConnectionSink owner, FxMobileTraderService service, String message, int delay)
	{
		this.owner = owner;
		this.service = service;
		this.message = message;
		this.delay = delay;
	}

	/**
	 * Main run method
	 * Sleep appropriate amount then send message
	 */
	public void run()
	{
		try
		{
			// delay is in seconds, so a delay of 3 gives a 3000 ms sleep before the send.
			sleep(delay*1000);
			service.connection.send(message);
		}
		catch (InterruptedException ie)
		{
			ie.printStackTrace();
			Log.e(owner.tag, "Exception in processMessage[SendServerThread]", ie.fillInStackTrace());
		}
	}

}
