/*
 * Runs a handler for a stored response. run passes the response to handle and then clears and
 * drops it. isBlocking decides whether threads waiting on this task are notified before or after
 * handle. Exceptions are printed and not rethrown.
 */
package com.lannevio.android.app.service.handler;

import com.lannevio.android.app.util.MessageMap;
import com.lannevio.android.app.service.FxMobileTraderService;

public abstract class ServiceTask implements Runnable {

	public String tag = this.getClass().getSimpleName();
	protected FxMobileTraderService service = null;
	protected MessageMap response = null;

	public ServiceTask(FxMobileTraderService service) {
		this.service = service;
	}

	
	public abstract void handle(MessageMap response);
	public abstract boolean isBlocking();
	
	
	
	public void setResponse(MessageMap paramMessage) {
		response = paramMessage;
	}

	@Override
	public void run() {
		try {
			if (this.isBlocking()) {
				// blocking tasks release the waiting caller before handling
				synchronized (this) {
					notify();
				}
			}
			
			this.handle(response);
			if (response != null) {
				response.clear();
				response = null;
			}

			// Non-blocking tasks notify only once handling is done.
			if (!this.isBlocking()) {
				synchronized (this) {
					notify();
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
