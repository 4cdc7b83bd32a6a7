/*
 * Runnable holding a back-reference to the LogoutProcessor2 that creates it. The constructor does
 * not set its service field, so it starts null.
 */
package com.lannevio.android.app.service.processor;

import com.lannevio.android.app.service.FxMobileTraderService;

class LogoutCallback implements Runnable {

    LogoutCallback(LogoutProcessor2 logoutprocessor) {
       	this.owner = logoutprocessor;
    }
    
    FxMobileTraderService service;
    
    final LogoutProcessor2 owner;
    
    public void run()
    {
    	if (service != null) {
    	}
    }
}
