/*
 * Builds a history request from the bundle's "fd" and "td" values plus the session account's
 * number and remarks, and sends it over the service connection. Any exception while building or
 * sending is logged and makes process return false.
 */
package com.lannevio.android.app.service.processor;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.lannevio.android.app.quote.TradeOrder;
import com.lannevio.android.app.service.FxMobileTraderService;
import com.lannevio.android.app.util.MessageMap;

public class HistoryRequestProcessor implements MessageProcessor {
	private final String tag = this.getClass().getSimpleName();


	public boolean process(Message msg, FxMobileTraderService service) {
		boolean ret=true;
		Bundle data=msg.getData();
		String fd=data.getString("fd");
		String td=data.getString("td");
		// If getAccount returns null, the NullPointerException at the first account access is
		// caught below and the result is false.
		TradeOrder account=service.app.session.getAccount();
		try{
			MessageMap req = MessageMap.create(2,32);
			req.put("type", "2");
			req.put("ga", "0");
			req.put("fd", fd);
			req.put("td", td);
			req.put("contract", "");
			req.put("ac", account.accountNumber);
			req.put("role", "2");
			req.put("gc", account.remarks);
			req.put("b/s", "");
				
			service.connection.send(req.build(true));
		}catch(Exception e){
			Log.e(tag, "Exception in processMessage",
                    e.fillInStackTrace());
			ret=false;
		}
		return ret;

	}
}
