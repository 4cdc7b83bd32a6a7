/*
 * Handles trade-date and server-time messages: a trade date reloads the stored data into the
 * client state and notifies listeners with code 2, while any other message only records the server
 * time.
 */
package com.lannevio.android.app.service.handler;

import android.util.Log;

import com.lannevio.android.app.util.MessageMap;
import com.lannevio.android.app.service.FxMobileTraderService;

import java.util.Date;

public class TradeDateHandler extends ServiceTask {

	public TradeDateHandler(FxMobileTraderService service) {
		super(service);
	}

	@Override
	public boolean isBlocking() { return false; }

	@Override
	public void handle(MessageMap message) {
		if (message!=null){
			if (message.get("tradedate")!=null){
				service.tradeDateReceived = true;
				// Reload the stored data
				try{
					MessageMap mapAll = MessageMap.create(1, 2);
					service.dataStore.load(mapAll.serialize(true));
					service.dataStore.commit();
					service.state.clientState.reloadAll();
				}catch(Exception e){
					Log.e(tag, e.getLocalizedMessage(), e.fillInStackTrace());
				}

				service.notifyListeners(2, null);
			}else{
				// servertime is read as epoch milliseconds; a missing or non-numeric value throws
				// here and is not caught.
				Date d = new Date(Long.valueOf(message.get("servertime")));
				service.state.lastUpdate = d;
			}
		}
	}
	
}
